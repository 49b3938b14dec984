package com.brarevik.service;

import com.github.pagehelper.Page;
import com.brarevik.model.SysUser;
import com.brarevik.util.PageUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Every login user lookup in CommonLoginServiceImpl calls findUserById and ifModifiedTime on this
 * service.
 */
public interface SysUserService extends IService<SysUser> {
	
	/**
	 * Stands apart from findSysUserByID, findNormalUserByID and findUserById. The login lookup
	 * uses only findUserById.
	 */
	public SysUser getSysUser(String userId);
	
	/**
	 * orgType is a String here, unlike the numeric org types in SysRolePermitService.
	 */
	public boolean checkUserPermit(String userId, String orgType, String permitCode);

	/**
	 * 根据ID查询系统用户信息
	 * 
	 * @param userId
	 * @return
	 */
	public SysUser findSysUserByID(String userId);

	/**
	 * 根据给定的用户ID，查找正常的用户信息，不查询密码信息
	 * 
	 * @param userId
	 * @return
	 */
	public SysUser findNormalUserByID(String userId);

	/**
	 * 保存系统用户信息
	 * 
	 * @param sysUser
	 * @return
	 */
	public int savaUser(SysUser sysUser);

	/**
	 * 更新系统用户信息
	 * 
	 * @param sysUser
	 * @return
	 */
	public int updateUser(SysUser sysUser);

	/**
	 * 核对登陆名字是否重复
	 * 
	 * @param userName
	 * @return
	 */
	public int verifyDuplicateUserName(String userName);

	/**
	 * 修改用户密码
	 * 
	 * @param sysUser
	 */
	public void updatePassword(SysUser sysUser);

	/**
	 * 查询用户信息
	 * 
	 * @param userId
	 * @return
	 */
	public SysUser findUserById(String userId);

	/** 
	 * @Fields : selectUser4Page
	 * @Description: 分页查询用户信息
	 * @param param
	 * @param pageUtil
	 */
	public Page<SysUser> selectUser4Page(Map<String, String> param, PageUtil pageUtil);

	/**
	 * A second paged user query with the same parameter map and PageUtil as selectUser4Page.
	 */
	public Page<SysUser> selectUser5Page(Map<String, String> param, PageUtil pageUtil);

	/**   
	 * @Fields : updateUserIsDel
	 * @Description: 更新用户的删除标识
	 * @param userId
	 * @param isDel
	 * @return
	 */
	public int updateUserIsDel(String userId, String isDel);

	/**
	 * 删除用户相关信息.
	 * 
	 * @param userId
	 */
	public void delUser(String userId);

	/**
	 * 验证是否可以登录，是返回true，并把部分信息设置进session，否返回false
	 * 
	 * @param session
	 * @param request
	 * @param userName
	 * @return
	 */
	public boolean getCanOrNotLogin(HttpSession session, HttpServletRequest request, HttpServletResponse response,
			String userName);

	/**
	 * 验证登录信息
	 * 
	 * @param session
	 * @param request
	 * @param sysUser
	 * @return
	 */

	public Map<Integer, String> checkLogin(HttpSession session, HttpServletRequest request,
			HttpServletResponse response, SysUser sysUser, boolean updateVisitTimes, String prePassword);

	/**
	 * 通过用户名和密码获得登陆用户信息
	 * 
	 * @param userName
	 * @param password
	 * @return
	 */
	public SysUser getUserByNameAndPwd(String userName, String password);
	
	/**   
	 * @Title: ifModifiedTime
	 * @Description: 用于判断用户的密码是否超过保存修改时间，超过超过时间则强制修改密码，没有超过则不修改
	 * @param: @param userId
	 * @param: @return
	 * @return: boolean
	 */
	public boolean ifModifiedTime(String userId);
	
	/** 
	* @Fields : selectIsChatUser
	* @Description: 查询聊天室用户，存在--》共享用户--》返回1；不存在--》原用户--》0
	*/
	public int selectIsChatUser(String userId);
	
	/**   
	 * @Title: checkAutoLogin
	 * @Description: 验证自动登录信息
	 * @param: @param session
	 * @param: @param request
	 * @param: @param response
	 * @param: @param userId
	 * @param: @param updateModifyTime
	 * @param: @param userPage
	 * @param: @return
	 * @return: Map<Integer,String>
	 */
	public Map<Integer, String> checkAutoLogin(HttpSession session, HttpServletRequest request,
			HttpServletResponse response, String userId, boolean updateModifyTime, String userPage);

	/**
	 * 根据用户id和体系id找用户
	 * @param userId
	 * @param preUserId
	 * @return
	 */
	public SysUser getUserByUserIdAndPreUserId(String userId, String preUserId);
	
	/**
	 * 根据用户id和体系id(人员id)找用户关联人员主键id
	 * @param userId
	 * @param preUserId
	 * @return
	 */
	public int findUserPK(String userId, String preUserId);
}
