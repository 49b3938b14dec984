package com.brarevik.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	private StringUtil() {

	}

	/**
	 * 是否为空：null或只含空白
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNull(String str) {
		// trim only drops characters up to U+0020, so a full-width space counts as content.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否不为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	/**
	 * 截取字符串
	 * 
	 * @param str
	 *            原字符串
	 * @param length
	 *            最大长度
	 * @return 不超过最大长度的字符串
	 */
	public static String SubStr(String str, int length) {
		// Null passes through. A negative length on a longer string throws
		// StringIndexOutOfBoundsException.
		if (str == null || str.length() <= length) {
			return str;
		}
		return str.substring(0, length);
	}
}
