/*
 * Runs before each Spring MVC handler to gate access by login cookies and to keep per-ID session
 * data in step with them. preHandle reads the user and member ID cookies and lets a few
 * stream-upload paths through. When the handler method carries an Authorization annotation, it
 * checks the user or member branch named there: a missing cookie or a failed lookup redirects or
 * throws, and a user must hold at least one permission code that getPermitCode picks by the
 * subflag parameter. It then refreshes the member cookie's lifetime and fills or clears the
 * session entries.
 */
package com.brarevik.interceptor;

import com.brarevik.annotation.Authorization;
import com.brarevik.common.ConfSystemConstants;
import com.brarevik.common.LogTypeConstat;
import com.brarevik.common.LoginMemberInfo;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.model.SysLog;
import com.brarevik.model.SysMember;
import com.brarevik.model.SysUser;
import com.brarevik.service.CommonLoginService;
import com.brarevik.service.SysLogService;
import com.brarevik.service.SysMemberService;
import com.brarevik.service.SysUserService;
import com.brarevik.util.CookieUtil;
import com.brarevik.util.IPUtil;
import com.brarevik.util.SplitUserId;
import com.brarevik.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.util.UrlPathHelper;

/**
 * 授权拦截类,实现用户权限拦截
 * 
 */
public class AuthorizationInterceptor extends HandlerInterceptorAdapter {

	private Logger logger = Logger.getLogger(AuthorizationInterceptor.class);

	@Autowired
	private SysUserService sysUserService;
	@Autowired
	private SysMemberService sysMemberService;

	@Autowired
	private CommonLoginService commonLoginService;
	@Autowired
	protected SysLogService sysLogService;
	/**
	 * Cookie names read in preHandle; the user cookie value holds an ID and a key that SplitUserId
	 * separates.
	 */
	public static final String USER_LOGIN = "LoginUserId";
	public static final String MEMBER_LOGIN = "LoginMemberId";
	/**
	 * Compared case-insensitively against the annotation's name to choose the user branch or the
	 * member branch.
	 */
	private static final String OPEN_USER_AUTH = "user";
	private static final String OPEN_MEMBER_AUTH = "member";
	/**
	 * Session attribute names are these prefixes followed by the ID, so each logged-in ID gets its
	 * own entry.
	 */
	private static final String USERINFO = "LoginUserInfo";
	private static final String MEMBERINFO = "LoginMemberInfo";

	public AuthorizationInterceptor() {
		super();
	}


	/**
	 * Returns false only after writing a redirect for a missing cookie, an unmatched user key or
	 * an unknown member; a known user with no granted code gets an exception instead. Handlers
	 * that are not a HandlerMethod skip every check but still go through the session sync at the
	 * end.
	 */
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

		// 获取登录用户Cookie
		Cookie[] cookies = request.getCookies();
		String userid = CookieUtil.getCookieValue(cookies, USER_LOGIN);
		// 下面的权限检查会改写userid，这里留下Cookie值
		String userCookie = userid;
		String memberid = CookieUtil.getCookieValue(cookies, MEMBER_LOGIN);

		if (handler instanceof HandlerMethod) {
			String name = "";
			// 取匹配处理器所用的路径(不含";"后的路径参数)
			String URI = UrlPathHelper.getResolvedLookupPath(request);
			//Word文档的流式上传保存，不进拦截
			if(URI.contains("online/admin/base/saveTemplate.html")){
				return true;
			}
			if(URI.contains("openwordstream.html")){
				return true;
			}
			if(URI.contains("online/saveAuditOfficeForStream.html")){
				return true;
			}
			if(URI.contains("online/admin/assess/saveWorkOfficeForStream.html")){//组织工作情况
				return true;
			}
			if(URI.contains("online/admin/assess/saveauditoffice.html")){
				return true;
			}
			/*如果有这里不需要加入权限控制的，可以在次处加"URI.contains("uri")"*/

			Authorization auth = ((HandlerMethod) handler).getMethod().getAnnotation(Authorization.class);
			
			if (auth != null) {
				//取子系统标识
				String subflag = request.getParameter("subflag");
				//取权限标识：user前台用户权限，member 前台会员权限，空则为无需验证
				name = auth.name();

				if (OPEN_USER_AUTH.equalsIgnoreCase(name)) {
					if (StringUtils.isEmpty(userid)) {
						// The script walks up window.parent until it reaches the top frame and
						// sends that frame to the login page, so a page shown inside a frame
						// leaves the whole frame set.
						response.getWriter().write("<script type=\"text/javascript\">var RootElement=(function (p,c){while(p!=c){c = p; p = p.parent;}return c })(window.parent,window);RootElement.location.href=\""
								+ ConfSystemConstants.SYSSITE + "login.html\"</script>");
						logger.debug("没有权限，用户ID为空，登录IP为：" + IPUtil.getIpAddr(request));
						return false;
					}
					// With an empty value list only the cookie's presence is required; no database
					// lookup or permission check runs.
					if (ArrayUtils.isNotEmpty(auth.value())) {

						String[] value = auth.value();
						if (StringUtil.isNotNull(userid)) {
							String tempUserId = userid;
							// From here userid holds only the ID split from the cookie; if that ID
							// and key match no stored user, the cookie is expired and the browser
							// is redirected.
							userid = SplitUserId.getUserId(tempUserId);
							String PK = SplitUserId.getPK(tempUserId);
							int i = sysUserService.findUserPK(userid, PK);
							if (i == 0) {
								userid = PK;
								this.toUserLogin(response);
								return false;
							}
						}
						SysUser loginUser = sysUserService.findNormalUserByID(userid);
						if (loginUser == null) {
							logger.debug("系统中不存在登录用户，当前权限值为：" + getPermitCode(subflag, value) + "，登录IP为：" + IPUtil.getIpAddr(request));
							throw new Exception("没有访问本页面的权限！");
						}

						// 取得权限约束
						List<String> list = getPermitCode(subflag, value);
						boolean flag = true;
						// Access passes as soon as one code is granted for the user's orgtype. An
						// empty code list, for example a subflag that matches no value entry,
						// leaves flag true and denies access.
						for (String code : list) {

							if (sysUserService.checkUserPermit(userid, String.valueOf(loginUser.getOrgtype()), code)) {
								flag = false;
								break; // 满足任一权限即退出
							}
						}
						if (flag) {
							logger.debug("没有权限的用户ID为：" + userid + ",当前权限值为：" + getPermitCode(subflag, value) + "，登录IP为："
									+ IPUtil.getIpAddr(request));

							// The denial is written to the system log before the exception is
							// thrown.
							this.saveSysLog(LogTypeConstat.LOG_TYPE_0, IPUtil.getIpAddr(request),
									"没有权限的用户：" + loginUser.getUsername() + "，登录IP为：" + IPUtil.getIpAddr(request), loginUser);

							throw new Exception("没有访问本页面的权限！");
						}
						// 如果Session中LoginUserInfo为空，则重新存放进去方便使用
						if (request.getSession().getAttribute(USERINFO + userid) == null) {
							LoginUserInfo loginUserInfo = commonLoginService.getLoginUser(userid);
							logger.info("userid********************" + userid);
							request.getSession().setAttribute(USERINFO + userid, loginUserInfo);
						}

					}
					logger.debug("合法权限，当前用户ID为：" + userid + "，登录IP为：" + IPUtil.getIpAddr(request));
				}
				if (OPEN_MEMBER_AUTH.equalsIgnoreCase(name)) {
					if (StringUtils.isEmpty(memberid)) {
						this.toMemberLogin(response);
						logger.debug("没有权限，会员ID为空，登录IP为：" + IPUtil.getIpAddr(request));
						return false;
					}
					if (ArrayUtils.isNotEmpty(auth.value())) {
						String[] value = auth.value();
						// 从数据库中查询会员是否存在
						SysMember member = sysMemberService.findNormalMemberByID(memberid);
						if (member == null) {
							this.toMemberLogin(response);
							logger.debug("系统中不存在登录会员，当前权限值为：" + getPermitCode(subflag, value) + "，登录IP为：" + IPUtil.getIpAddr(request));
							return false;
						}
						if (request.getSession().getAttribute(MEMBERINFO + memberid) == null) {
							LoginMemberInfo loginMemberInfo = commonLoginService.getLoginMember(memberid);
							request.getSession().setAttribute(MEMBERINFO + memberid, loginMemberInfo);
						}

					}
					logger.debug("合法权限，当前会员ID为：" + memberid + "，登录IP为：" + IPUtil.getIpAddr(request));
				}
			}
			// 这个Cookie实现延期
			Cookie cookie = this.setCookieTime(MEMBER_LOGIN, cookies);
			if (cookie != null) {
				response.addCookie(cookie);
			}

		}

		// 根据cookie中的ID补充或清除session中的登录信息
		if (StringUtils.isNotEmpty(userid)) {
			// Splitting starts again from the saved cookie value because the permission branch may
			// already have replaced userid with just its ID part.
			String PK = "";
			if (StringUtil.isNotNull(userid)) {
				String tempUserId = userCookie;
				userid = SplitUserId.getUserId(tempUserId);
				PK = SplitUserId.getPK(tempUserId);
			}
			// Session中没有时才按Cookie补充，PK须与用户相符
			if (request.getSession().getAttribute(USERINFO + userid) == null && sysUserService.findUserPK(userid, PK) > 0) {

				LoginUserInfo loginUserInfo = commonLoginService.getLoginUser(userid);
				logger.info("userid********************" + userid);
				if (loginUserInfo != null) {
					request.getSession().setAttribute(USERINFO + userid, loginUserInfo);
				}
			}
		} else {
			request.getSession().removeAttribute(USERINFO + userid);
		}
		// Member session info is loaded when it is missing, with no key check; a null result
		// leaves the session unchanged.
		if (StringUtils.isNotEmpty(memberid)) {
			if (request.getSession().getAttribute(MEMBERINFO + memberid) == null) {
				LoginMemberInfo loginMemberInfo = commonLoginService.getLoginMember(memberid);
				if(loginMemberInfo!=null){
				    request.getSession().setAttribute(MEMBERINFO + memberid, loginMemberInfo);
				}
			}
		} else {
			request.getSession().removeAttribute(MEMBERINFO + memberid);
		}
		return true;
	}

	// 清除用户Cookie并重定向到登录页
	private void toUserLogin(HttpServletResponse response) throws ServletException, IOException {
		// A same-named cookie with max age 0 and path / makes the browser delete the login cookie.
		// The domain is set only when the configured host contains .com or .cn, the same scoping
		// setCookieTime uses.
		Cookie cookie = new Cookie(USER_LOGIN, null);
		if (StringUtils.isNotEmpty(ConfSystemConstants.SYSTEM_HOST_URL)
				&& (ConfSystemConstants.SYSTEM_HOST_URL.contains(".com") || ConfSystemConstants.SYSTEM_HOST_URL.contains(".cn"))) {
			cookie.setDomain(ConfSystemConstants.SYSTEM_HOST_URL);
		}
		cookie.setPath("/");
		cookie.setMaxAge(0);
		response.addCookie(cookie);
		response.sendRedirect(ConfSystemConstants.SYSSITE + "login.html");
	}

	/**
	 * Same cookie-clearing steps as toUserLogin, applied to the member cookie, but the redirect
	 * goes to the member site's login page.
	 */
	private void toMemberLogin(HttpServletResponse response) throws ServletException, IOException {
		Cookie cookie = new Cookie(MEMBER_LOGIN, null);
		if (StringUtils.isNotEmpty(ConfSystemConstants.SYSTEM_HOST_URL)
				&& (ConfSystemConstants.SYSTEM_HOST_URL.contains(".com") || ConfSystemConstants.SYSTEM_HOST_URL.contains(".cn"))) {
			cookie.setDomain(ConfSystemConstants.SYSTEM_HOST_URL);
		}

		cookie.setPath("/");
		cookie.setMaxAge(0);
		response.addCookie(cookie);

		response.sendRedirect(ConfSystemConstants.MEMBERSITE + "memberLogin.html");
	}

	/**
	 * Each annotation value is read as subflag,code. With subflag "2" and values {"1,a", "2,b",
	 * "2,c"} the result is [b, c]; with no subflag every code is taken, giving [a, b, c]. A
	 * selected value without a comma throws ArrayIndexOutOfBoundsException at flagcode[1].
	 */
	private List<String> getPermitCode(String subflag, String[] value) {
		List<String> code = new ArrayList<String>();
		if (StringUtils.isNotEmpty(subflag)) {
			for (int i = 0; i < value.length; i++) {
				String[] flagcode = value[i].split(",");
				if (subflag.equals(flagcode[0])) {
					code.add(flagcode[1]);
				}
			}
		} else {
			for (String str : value) {
				String[] flagcode = str.split(",");
				code.add(flagcode[1]);
			}
		}
		return code;
	}

	/**
	 * Stores the audit entry through SysLogService; a null username is saved as an empty string,
	 * but sysuser itself must not be null.
	 */
	public void saveSysLog(int logtype, String ip, String logmemo, SysUser sysuser) {
		SysLog log = new SysLog();
		log.setLogtype(logtype);
		log.setUserip(ip);
		log.setLogmemo(logmemo);
		log.setUserid(sysuser.getUserid());
		log.setUsername(sysuser.getUsername() == null ? "" : sysuser.getUsername());
		sysLogService.save(log);
	}

	/**
	 * 设置COOKIE存储时间
	 * 
	 * @param name
	 *            指定cookie
	 * @param cookies
	 *            cookie数组
	 * 
	 */
	public Cookie setCookieTime(String name, Cookie[] cookies) {
		// Returns the request's own cookie object after changing it, or null when the browser did
		// not send that cookie; preHandle adds it to the response to extend its life.
		Cookie cookie = CookieUtil.getCookie(cookies, name);
		if (cookie != null) {
			// 设置cookie存放时间20分钟
			cookie.setMaxAge(60 * 20);
			if (StringUtils.isNotEmpty(ConfSystemConstants.SYSTEM_HOST_URL)
					&& (ConfSystemConstants.SYSTEM_HOST_URL.contains(".com") || ConfSystemConstants.SYSTEM_HOST_URL.contains(".cn"))) {
				cookie.setDomain(ConfSystemConstants.SYSTEM_HOST_URL);
			}
			cookie.setPath("/");
		}
		return cookie;
	}

}
