package com.brarevik.util;

import com.brarevik.common.ConfSystemConstants;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * Cookie工具类
 */
public class CookieUtil {

	private CookieUtil() {

	}

	/**
	 * 取指定名称的Cookie
	 * 
	 * @param cookies
	 *            cookie数组，可以为null
	 * @param name
	 *            cookie名称
	 * @return Cookie，不存在时返回null
	 */
	public static Cookie getCookie(Cookie[] cookies, String name) {
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (name.equals(cookie.getName())) {
					return cookie;
				}
			}
		}
		return null;
	}

	/**
	 * 取指定名称的Cookie值
	 * 
	 * @param cookies
	 *            cookie数组，可以为null
	 * @param name
	 *            cookie名称
	 * @return Cookie值，不存在时返回null
	 */
	public static String getCookieValue(Cookie[] cookies, String name) {
		Cookie cookie = getCookie(cookies, name);
		return cookie == null ? null : cookie.getValue();
	}

	/**
	 * 写登录Cookie：路径为"/"，系统地址为.com或.cn域名时设置域
	 * 
	 * @param response
	 *            http响应
	 * @param name
	 *            cookie名称
	 * @param value
	 *            cookie值
	 */
	public static void addCookie(HttpServletResponse response, String name, String value) {
		Cookie cookie = new Cookie(name, value);
		if (StringUtils.isNotEmpty(ConfSystemConstants.SYSTEM_HOST_URL)
				&& (ConfSystemConstants.SYSTEM_HOST_URL.contains(".com") || ConfSystemConstants.SYSTEM_HOST_URL.contains(".cn"))) {
			cookie.setDomain(ConfSystemConstants.SYSTEM_HOST_URL);
		}
		cookie.setPath("/");
		response.addCookie(cookie);
	}
}
