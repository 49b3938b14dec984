package com.brarevik.service;

import com.brarevik.model.SysUserOrg;

import java.util.List;

public interface SysUserOrgService extends IService<SysUserOrg> {

	/**
	 * 查询部门成员列表
	 * 
	 * @param orgCode
	 * @return
	 */
	public List<SysUserOrg> findByOrgCode(String orgCode);

	/**
	 * 保存（删除）部门成员列表
	 * 
	 * @param sysUserOrg
	 * @return
	 */
	public int saveList(SysUserOrg sysUserOrg);

	/**
	 * 删除部门成员列表
	 * 
	 * @param sysUserOrg
	 * @return
	 */
	public int deleteByOrgTypeAndUserId(SysUserOrg sysUserOrg);

	/**
	 * 查询部门成员列表
	 * 
	 * @param sysUserOrg
	 * @return
	 */
	public List<SysUserOrg> findByOrgTypeAndOrgCodeAndUserId(SysUserOrg sysUserOrg);

	/**
	 * 查询部门成员列表
	 * 
	 * @param userId
	 * @param orgType
	 * @return
	 */
	public List<SysUserOrg> findByOrgTypeAndAndUserId(String userId, Integer orgType);

	/**
	 * 根据用户获得所在部门
	 * 
	 * @param userId
	 * @param orgtype
	 * @return
	 */
	public SysUserOrg findOrgByUserId(String userId, String orgtype);

	/**
	 * Looks up by user id only. CommonLoginServiceImpl takes the org code from the result and uses
	 * an empty code when it is null.
	 */
	public SysUserOrg findOrgByUserId2(String userId);

}
