package com.brarevik.util;

/**
 * 拆分登录Cookie值(用户ID_预置用户ID)
 */
public class SplitUserId {

	private SplitUserId() {

	}

	/**
	 * 取用户ID：第一个"_"之前的部分，没有"_"时为整个值
	 * 
	 * @param value
	 *            Cookie值
	 * @return 用户ID
	 */
	public static String getUserId(String value) {
		// value must not be null. "1_P1" gives "1", and "a_b_c" gives "a".
		int index = value.indexOf('_');
		return index < 0 ? value : value.substring(0, index);
	}

	/**
	 * 取预置用户ID：第一个"_"之后的部分，没有"_"时为空串
	 * 
	 * @param value
	 *            Cookie值
	 * @return 预置用户ID
	 */
	public static String getPK(String value) {
		// "1_P1" gives "P1". "a_b_c" gives "b_c", since only the first "_" splits.
		int index = value.indexOf('_');
		return index < 0 ? "" : value.substring(index + 1);
	}
}
