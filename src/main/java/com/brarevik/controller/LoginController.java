/*
 * Serves the login forms and landing pages for two kinds of account: system users and members.
 * Each POST hands the form-bound object to its service's checkLogin, which returns a map keyed by
 * integer. loginResult turns that map into either a redirect to the landing page or the same login
 * view again. The landing pages are guarded by @Authorization entries and fill their model through
 * the inherited loadProperties; the user page also builds its menu from the logged-in user.
 */
package com.brarevik.controller;

import com.brarevik.annotation.Authorization;
import com.brarevik.common.BaseController;
import com.brarevik.common.ConfSystemConstants;
import com.brarevik.model.SysMember;
import com.brarevik.model.SysUser;
import com.brarevik.service.SysMemberService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**  
 * @Description: 用户和会员的登录页与首页
 * 
 * 
 */
@Controller
public class LoginController extends BaseController {

	/**
	 * Member logins go through this service; user logins use the sysUserService inherited from
	 * BaseController.
	 */
	@Autowired
	private SysMemberService sysMemberService;

	/**
	 * 用户登录页
	 */
	@RequestMapping(value = "/login.html", method = RequestMethod.GET)
	public ModelAndView login() {
		return new ModelAndView("login");
	}

	/**
	 * 用户登录，成功后进入首页，否则返回登录页并显示原因
	 */
	@RequestMapping(value = "/login.html", method = RequestMethod.POST)
	public ModelAndView login(SysUser user, HttpSession session, HttpServletRequest request, HttpServletResponse response,
			RedirectAttributes attributes) {
		// true asks the service to add one to the stored visit count; the default-password
		// constant is compared with the submitted plain password to decide whether a
		// change-password hint comes back under key 2.
		Map<Integer, String> result = sysUserService.checkLogin(session, request, response, user, true,
				ConfSystemConstants.AYSMZJ_LOGIN_DEFAULT_PASSWORD);
		return loginResult(result, "login", "/index.html", attributes);
	}

	/**
	 * 用户首页：菜单、用户名和修改密码提示
	 */
	@Authorization(name = "user", value = { "0,SYS_INDEX" })
	@RequestMapping(value = "/index.html", method = RequestMethod.GET)
	public ModelAndView index(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView mav = new ModelAndView("index");
		loadProperties(mav, request, response);
		getMenuHtml(mav, getLoginUserInfo(request, response).getUser(), "SYS");
		return mav;
	}

	/**
	 * 会员登录页
	 */
	@RequestMapping(value = "/memberLogin.html", method = RequestMethod.GET)
	public ModelAndView memberLogin() {
		return new ModelAndView("memberLogin");
	}

	/**
	 * 会员登录，成功后进入会员首页，否则返回登录页并显示原因
	 */
	@RequestMapping(value = "/memberLogin.html", method = RequestMethod.POST)
	public ModelAndView memberLogin(SysMember member, HttpSession session, HttpServletRequest request,
			HttpServletResponse response, RedirectAttributes attributes) {
		// The last argument, false, marks the submitted password as plain text, so the service
		// hashes it with MD5 before the lookup.
		Map<Integer, String> result = sysMemberService.checkLogin(session, request, response, member, true,
				ConfSystemConstants.AYSMZJ_LOGIN_DEFAULT_PASSWORD, false);
		return loginResult(result, "memberLogin", "/memberIndex.html", attributes);
	}

	/**
	 * 会员首页：会员名和修改密码提示
	 */
	@Authorization(name = "member", value = { "0,MEMBER_INDEX" })
	@RequestMapping(value = "/memberIndex.html", method = RequestMethod.GET)
	public ModelAndView memberIndex(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView mav = new ModelAndView("memberIndex");
		loadProperties(mav, request, response);
		return mav;
	}

	/**
	 * Key 1 marks success: the key 2 hint, possibly null, travels across the redirect to the
	 * landing page as the flash attribute pwdMsg. Otherwise the login view is rendered with the
	 * key 0 failure text as msg.
	 */
	private ModelAndView loginResult(Map<Integer, String> result, String loginView, String indexUrl,
			RedirectAttributes attributes) {
		if (result.containsKey(1)) {
			attributes.addFlashAttribute("pwdMsg", result.get(2));
			return new ModelAndView("redirect:" + indexUrl);
		}
		return new ModelAndView(loginView, "msg", result.get(0));
	}
}
