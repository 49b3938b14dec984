package com.brarevik.service;

import com.brarevik.common.LoginMemberInfo;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.model.SysUser;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取登陆用户信息接口
 */
public interface CommonLoginService extends IService<SysUser> {

	/**
	 * 获取会员登陆用户信息
	 * 
	 * @param request
	 *            http请求
	 * @return 登陆用户信息
	 */
	public LoginMemberInfo getLoginMember(HttpServletRequest request);

	/**
	 * 获取会员登陆用户信息
	 * 
	 * @param memberId
	 *            会员ID
	 * @return 登陆用户信息
	 */
	public LoginMemberInfo getLoginMember(String memberId);

	/**
	 * 获取登陆用户信息
	 * 
	 * @param request
	 *            http请求
	 * @return 登陆用户信息
	 */
	public LoginUserInfo getLoginUser(HttpServletRequest request);

	/**
	 * 获取登陆用户信息
	 * 
	 * @param userId
	 *            用户ID
	 * @return 登陆用户信息
	 */
	public LoginUserInfo getLoginUser(String userId);

}
