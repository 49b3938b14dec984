/*
 * Finds the client IP by checking X-Forwarded-For, then Proxy-Client-IP, then WL-Proxy-Client-IP,
 * and falls back to the socket's remote address.
 */
package com.brarevik.util;

import javax.servlet.http.HttpServletRequest;

/**
 * 终端IP工具类
 */
public class IPUtil {

	private static final String[] PROXY_HEADERS = { "X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP" };

	private IPUtil() {

	}

	/**
	 * 取终端IP，先取代理转发的地址，再取直连地址
	 * 
	 * @param request
	 *            http请求
	 * @return 终端IP
	 */
	public static String getIpAddr(HttpServletRequest request) {
		for (String header : PROXY_HEADERS) {
			String ip = request.getHeader(header);
			if (StringUtil.isNotNull(ip) && !"unknown".equalsIgnoreCase(ip)) {
				// 多级代理时取第一个地址
				return ip.split(",")[0].trim();
			}
		}
		return request.getRemoteAddr();
	}
}
