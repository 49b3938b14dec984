/*
 * Fixed integer log-type codes and string operation-type codes kept as shared constants.
 */
package com.brarevik.common;

/**
 * 日志类型的定义
 *
 */
public class LogTypeConstat {
	/**
	 * Private constructor blocks instantiation.
	 */
	private LogTypeConstat() {
		
	}
	// 用户登录
	public static final int LOG_TYPE_0 = 0;
	// 用户操作日志
	public static final int LOG_TYPE_1 = 1;
	// 系统操作
	public static final int LOG_TYPE_2 = 2;
	// 会员登陆操作
	public static final String OPATYPE_LOGIN = "Login";
	// 企业注册
	public static final String OPATYPE_REG = "Register";
	
	//密码变更
	public static final String OPATYPE_PW_UPDATE = "Password_update";

}
