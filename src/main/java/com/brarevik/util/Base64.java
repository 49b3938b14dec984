/*
 * Encodes a string's UTF-8 bytes as Base64 text with commons-codec, and returns an empty string
 * for null instead of failing.
 */
package com.brarevik.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64编码工具类
 */
public class Base64 {

	private Base64() {

	}

	/**
	 * 将字符串按UTF-8编码为Base64字符串
	 * 
	 * @param str
	 *            原字符串
	 * @return Base64字符串，原字符串为null时返回空串
	 */
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		return org.apache.commons.codec.binary.Base64.encodeBase64String(str.getBytes(StandardCharsets.UTF_8));
	}
}
