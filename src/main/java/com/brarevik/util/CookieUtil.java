/*
 * Signs and checks login cookies with HMAC-SHA256 keyed by ConfSystemConstants.LOGIN_COOKIE_KEY.
 * addCookie stores "value.signature", where the signature covers "name=value". getCookieValue
 * finds the cookie by name and passes it to verify, which returns the part before the last dot
 * only when its recomputed signature matches. Because the name is signed too, a value signed for
 * one cookie name fails to verify under another.
 */
package com.brarevik.util;

import com.brarevik.common.ConfSystemConstants;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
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
				// name must not be null; when several cookies share the name, the first in array
				// order wins.
				if (name.equals(cookie.getName())) {
					return cookie;
				}
			}
		}
		return null;
	}

	/**
	 * 取指定名称的Cookie值(addCookie写入的签名已验证并去掉)
	 * 
	 * @param cookies
	 *            cookie数组，可以为null
	 * @param name
	 *            cookie名称
	 * @return Cookie值，不存在或签名不符时返回null
	 */
	public static String getCookieValue(Cookie[] cookies, String name) {
		Cookie cookie = getCookie(cookies, name);
		return cookie == null ? null : verify(name, cookie.getValue());
	}

	/**
	 * 验证addCookie写入的"值.签名"
	 * 
	 * @param name
	 *            cookie名称
	 * @param value
	 *            cookie值
	 * @return 签名前的值，签名不符时返回null
	 */
	public static String verify(String name, String value) {
		// Splitting at the last dot lets the raw value contain dots of its own, since the hex
		// signature has none; for example "1_P1.<64 hex chars>" yields raw "1_P1". A null value or
		// one with no dot gives null.
		int index = value == null ? -1 : value.lastIndexOf('.');
		if (index < 0) {
			return null;
		}
		String raw = value.substring(0, index);
		byte[] signature = value.substring(index + 1).getBytes(StandardCharsets.UTF_8);
		// Recomputes the signature for the raw part and compares the bytes with the supplied ones;
		// any mismatch, including a different length, yields null.
		return MessageDigest.isEqual(sign(name, raw).getBytes(StandardCharsets.UTF_8), signature) ? raw : null;
	}

	private static String sign(String name, String value) {
		return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, ConfSystemConstants.LOGIN_COOKIE_KEY).hmacHex(name + "=" + value);
	}

	/**
	 * 写登录Cookie：值后加"."和以login.cookie.key计算的签名，路径为"/"，系统地址为.com或.cn域名时设置域
	 * 
	 * @param response
	 *            http响应
	 * @param name
	 *            cookie名称
	 * @param value
	 *            cookie值
	 */
	public static void addCookie(HttpServletResponse response, String name, String value) {
		Cookie cookie = new Cookie(name, value + "." + sign(name, value));
		// The Domain attribute is set only when the host URL contains ".com" or ".cn"; otherwise
		// the cookie has no Domain and the browser limits it to the exact host.
		if (StringUtils.isNotEmpty(ConfSystemConstants.SYSTEM_HOST_URL)
				&& (ConfSystemConstants.SYSTEM_HOST_URL.contains(".com") || ConfSystemConstants.SYSTEM_HOST_URL.contains(".cn"))) {
			cookie.setDomain(ConfSystemConstants.SYSTEM_HOST_URL);
		}
		cookie.setPath("/");
		response.addCookie(cookie);
	}
}
