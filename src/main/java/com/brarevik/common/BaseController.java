/*
 * Gives controllers shared helpers that read the login cookies, look up the matching session
 * objects, and fill a ModelAndView with site addresses, login data, paging markup and a chat flag,
 * plus two methods that save operator and member logs. Raw cookie values come from getLoginUserId
 * and getLoginMemberId, getLoginUserInfo and getLoginMemberInfo turn them into session keys, and
 * the load methods copy the results into the view. When both a user and a member cookie are set,
 * getLoginId and getLoginName let the member value win.
 */
package com.brarevik.common;

import com.github.pagehelper.Page;
import com.brarevik.model.SysLog;
import com.brarevik.model.SysMember;
import com.brarevik.model.SysMemberLog;
import com.brarevik.model.SysUser;
import com.brarevik.service.SysLogService;
import com.brarevik.service.SysMemberLogService;
import com.brarevik.service.SysModuleService;
import com.brarevik.service.SysUserService;
import com.brarevik.util.Base64;
import com.brarevik.util.CookieUtil;
import com.brarevik.util.PageUtil;
import com.brarevik.util.SplitUserId;
import com.brarevik.util.SpringUtil;
import com.brarevik.util.StringUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;

/**  
 * @Description: 控制器基类
 * 
 * 
 */
public abstract class BaseController {

	/**
	 * Used by loadProperties and loadProperties1 to resolve the id whose chat flag is shown.
	 */
	@Autowired
	protected SysUserService sysUserService;
	/**
	 * Receives the records built by saveSysLog; sysMemberLogService below receives those built by
	 * saveLog.
	 */
	@Autowired
	protected SysLogService sysLogService;
	@Autowired
	protected SysMemberLogService sysMemberLogService;

	/**
	 * 获取用户登录信息
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	protected LoginUserInfo getLoginUserInfo(HttpServletRequest request, HttpServletResponse response) {
		// The user cookie is passed through SplitUserId.getUserId before forming the session key,
		// while the member cookie below is used unchanged.
		String userid = CookieUtil.getCookieValue(request.getCookies(), "LoginUserId");
		if (StringUtil.isNotNull(userid)) {
			userid = SplitUserId.getUserId(userid);
		}
		// Session attributes are keyed per id, e.g. id 42 reads "LoginUserInfo42"; a null cookie
		// value gives the key "LoginUserInfonull" by string concatenation, and the result may be
		// null.
		LoginUserInfo loginUserInfo = (LoginUserInfo) request.getSession()
				.getAttribute("LoginUserInfo" + userid);
		return loginUserInfo;
	}

	/**
	 * 获取会员信息
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	protected LoginMemberInfo getLoginMemberInfo(HttpServletRequest request, HttpServletResponse response) {

		String memberid = CookieUtil.getCookieValue(request.getCookies(), "LoginMemberId");
		LoginMemberInfo loginMemberInfo = (LoginMemberInfo) request.getSession()
				.getAttribute("LoginMemberInfo" + memberid);
		return loginMemberInfo;

	}

	/**
	 * 取登录用户的ID
	 * 
	 * @param request
	 * @return
	 */
	protected String getLoginUserId(HttpServletRequest request) {
		// Returns the raw cookie value; callers needing the plain id split it themselves, as
		// getLoginId and loadProperties do.
		String userid = CookieUtil.getCookieValue(request.getCookies(), "LoginUserId");
		return userid;
	}

	/**
	 * 取登录会员ID
	 * 
	 * @param request
	 * @return
	 */
	protected String getLoginMemberId(HttpServletRequest request) {
		String memberid = CookieUtil.getCookieValue(request.getCookies(), "LoginMemberId");
		return memberid;
	}

	/**
	 * 加载登录用户信息
	 * 
	 * @param mav
	 * @param request
	 * @param response
	 */

	protected void loadLoginUser(ModelAndView mav, HttpServletRequest request, HttpServletResponse response) {
		// Adds nothing when no session object is found, so templates must cope with sysUser and
		// loginUserInfo being absent.
		LoginUserInfo loginUserInfo = getLoginUserInfo(request, response);
		if (loginUserInfo != null) {
			mav.addObject("sysUser", loginUserInfo.getUser());
			mav.addObject("loginUserInfo", loginUserInfo);
		}
	}

	/**
	 * 加载登录会员信息
	 * 
	 * @param mav
	 * @param request
	 * @param response
	 */
	protected void loadLoginMember(ModelAndView mav, HttpServletRequest request, HttpServletResponse response) {
		LoginMemberInfo loginMemberInfo = getLoginMemberInfo(request, response);
		if (loginMemberInfo != null) {
			mav.addObject("sysMember", loginMemberInfo.getSysMember());
			mav.addObject("loginMemberInfo", loginMemberInfo);
			// Assumes getSysMember() is non-null once loginMemberInfo exists; the member name is
			// stored Base64-encoded under "mname".
			mav.addObject("mname", Base64.encode(loginMemberInfo.getSysMember().getMembername()));


		}
	}

	/**
	 * 获取登录用的id
	 * 
	 * @param request
	 * @return
	 */
	protected String getLoginId(HttpServletRequest request) {
		// Starts empty so that with neither cookie set the caller gets an empty string, not null.
		String id = "";
		String userid = this.getLoginUserId(request);
		String memberid = this.getLoginMemberId(request);
		if (StringUtils.isNotEmpty(userid)) {
			userid = SplitUserId.getUserId(userid);
			id = userid;
		}
		// Checked after the user id so a member id overwrites it; e.g. both cookies set with
		// member "m1" returns "m1".
		if (StringUtils.isNotEmpty(memberid)) {
			id = memberid;
		}
		return id;
	}

	/**
	 * 获取登录用户名的方法
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	protected String getLoginName(HttpServletRequest request, HttpServletResponse response) {
		String name = "";
		// Each info object is looked up twice, once for the null check and once for the name; a
		// missing object yields an empty name, and a non-empty member name below replaces the user
		// name.
		String username = this.getLoginUserInfo(request, response) == null ? ""
				: this.getLoginUserInfo(request, response).getUserName();
		String membername = this.getLoginMemberInfo(request, response) == null ? ""
				: this.getLoginMemberInfo(request, response).getMemberName();
		if (StringUtils.isNotEmpty(username)) {
			name = username;
		}
		if (StringUtils.isNotEmpty(membername)) {
			name = membername;
		}
		return name;

	}

	/**
	 * 加载用户菜单
	 * 
	 * @param mav
	 * @param sysUser
	 * @param appcode
	 */
	protected void getMenuHtml(ModelAndView mav, SysUser sysUser, String appcode) {
		// Fetched by the bean name "sysModuleService" through SpringUtil rather than injected, so
		// that name must match the registered bean.
		SysModuleService sysModuleService = (SysModuleService) SpringUtil.getBean("sysModuleService");
		String menuHtml = sysModuleService.getMenuHtml(sysUser, appcode);
		mav.addObject("MenuHtml", menuHtml);
	}

	/**
	 * @Description: 设置分页信息和分页脚本
	 * @param mav
	 *            视图
	 * @param page
	 *            分页数据
	 * @param url
	 *            链接地址
	 * @param map
	 *            链接参数
	 */
	public <T> void setPageInfo(ModelAndView mav, Page<T> page, String url, Map<String, ?> map) {

		// Copies the PageHelper page number, size, page count and total rows into PageUtil; e.g.
		// 45 rows at 10 per page on page 2 gives 5 pages.
		PageUtil pageUtil = new PageUtil(page.getPageNum(), page.getPageSize(), page.getPages(), page.getTotal());
		mav.addObject("pageinfo", pageUtil);
		// The paging script is built from url and the entries of map, so map must hold the query
		// parameters each page link needs.
		mav.addObject("PageHtml", pageUtil.getPageScript(url, map));
	}

	/**
	 * 加载基本属性
	 * 
	 * @param mav
	 */
	public void loadProperties(ModelAndView mav, HttpServletRequest request, HttpServletResponse response) {
		// Values come from ConfSystemConstants, fixed at class load, so each is an empty string
		// when its key is absent from config.properties.
		mav.addObject("Path", ConfSystemConstants.PATH);
		mav.addObject("RootPath", ConfSystemConstants.ROOTPATH);
		mav.addObject("UploadPath", ConfSystemConstants.UPLOADPATH);
		mav.addObject("MainSite", ConfSystemConstants.MAINSITE);
		mav.addObject("InfoSite", ConfSystemConstants.INFOSITE);
		mav.addObject("WorkSite", ConfSystemConstants.WORKSITE);
		mav.addObject("CommSite", ConfSystemConstants.COMMSITE);
		mav.addObject("SubjectSite", ConfSystemConstants.SUBJECTSITE);
		mav.addObject("FinanceSite", ConfSystemConstants.FINANCESITE);
		mav.addObject("MemberSite", ConfSystemConstants.MEMBERSITE);
		mav.addObject("SysSite", ConfSystemConstants.SYSSITE);
		mav.addObject("HomeSite", ConfSystemConstants.HOMESITE);
		mav.addObject("OaSite", ConfSystemConstants.OASITE);
		mav.addObject("HostUrl", ConfSystemConstants.SYSTEM_HOST_URL);
		loadLoginUser(mav, request, response);
		loadLoginMember(mav, request, response);
		String userid = this.getLoginUserId(request);
		// The user cookie is split into an id and a PK part; if findUserPK returns 0 for that
		// pair, the PK part replaces the id used for the chat lookup.
		if (StringUtil.isNotNull(userid)) {
			String PK = SplitUserId.getPK(userid);
			userid = SplitUserId.getUserId(userid);
			int i = sysUserService.findUserPK(userid, PK);
			if (i == 0) {
				userid = PK;
			}
		}
		// Runs even when the isNotNull check fails, receiving the cookie value unchanged.
		mav.addObject("isChatUser",sysUserService.selectIsChatUser(userid));
		
		
	}

	/**
	 * 加载基本属性（不加载登录用户和会员信息）
	 * 
	 * @param mav
	 */
	public void loadProperties1(ModelAndView mav, HttpServletRequest request, HttpServletResponse response) {
		// Same site entries and chat-flag lookup as loadProperties but without loadLoginUser and
		// loadLoginMember, so no sysUser, sysMember, mname or login info objects reach the view.
		mav.addObject("Path", ConfSystemConstants.PATH);
		mav.addObject("RootPath", ConfSystemConstants.ROOTPATH);
		mav.addObject("UploadPath", ConfSystemConstants.UPLOADPATH);
		mav.addObject("MainSite", ConfSystemConstants.MAINSITE);
		mav.addObject("InfoSite", ConfSystemConstants.INFOSITE);
		mav.addObject("WorkSite", ConfSystemConstants.WORKSITE);
		mav.addObject("CommSite", ConfSystemConstants.COMMSITE);
		mav.addObject("SubjectSite", ConfSystemConstants.SUBJECTSITE);
		mav.addObject("FinanceSite", ConfSystemConstants.FINANCESITE);
		mav.addObject("MemberSite", ConfSystemConstants.MEMBERSITE);
		mav.addObject("SysSite", ConfSystemConstants.SYSSITE);
		mav.addObject("HomeSite", ConfSystemConstants.HOMESITE);
		mav.addObject("OaSite", ConfSystemConstants.OASITE);
		mav.addObject("HostUrl", ConfSystemConstants.SYSTEM_HOST_URL);
		String userid = this.getLoginUserId(request);
		if (StringUtil.isNotNull(userid)) {
			String PK = SplitUserId.getPK(userid);
			userid = SplitUserId.getUserId(userid);
			int i = sysUserService.findUserPK(userid, PK);
			if (i == 0) {
				userid = PK;
			}
		}
		mav.addObject("isChatUser",sysUserService.selectIsChatUser(userid));
		
		
	}
	

	/**
	 * 记录系统日志
	 * 
	 * @param logtype
	 *            日志的类型
	 * @param ip
	 *            终端的IP
	 * @param logmemo
	 *            日志
	 * @param sysuser
	 *            记录用户对象 可以为NULL,系统操作
	 */
	public void saveSysLog(int logtype, String ip, String logmemo, SysUser sysuser) {
		SysLog log = new SysLog();
		log.setLogtype(logtype);
		log.setUserip(ip);
		log.setLogmemo(logmemo);
		// A null sysuser marks a system operation and stores empty id and name instead of failing.
		log.setUserid(sysuser == null ? "" : sysuser.getUserid());
		log.setUsername(sysuser == null ? "" : sysuser.getUsername());

		sysLogService.save(log);
	}



	/**
	 * 日志记录
	 * 
	 * @param logtype
	 *            日志类型
	 * @param opatype
	 *            操作类型
	 * @param ip
	 *            终端的IP
	 * @param logmemo
	 *            操作内容
	 * @param member
	 *            会员对象
	 */
	public void saveLog(int logtype, String opatype, String ip, String logmemo, SysMember member) {
		SysMemberLog log = new SysMemberLog();
		log.setLogtype(logtype);
		log.setOpatype(opatype);
		// member must not be null since its id is read directly; only a null true name is replaced
		// by an empty string.
		log.setUserid(member.getMemberid());
		log.setUsername(member.getTruename() == null ? "" : member.getTruename());
		log.setUserip(ip);
		log.setLogmemo(logmemo);
		sysMemberLogService.save(log);
	}

}
