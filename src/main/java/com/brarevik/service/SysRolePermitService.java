package com.brarevik.service;

import com.brarevik.model.SysRolePermit;

import java.util.List;
import java.util.Map;

public interface SysRolePermitService extends IService<SysRolePermit> {
	
	/**
	 * 根据 orgtype rolecode appcode 查询建模授权表
	 * @param orgType
	 * @param roleCode
	 * @param appCode
	 * @return
	 */
	public List<SysRolePermit> selectByOrgAndRole(Short orgType, String roleCode, String appCode);
	
	public void saveList(List<SysRolePermit> SysRolePermitList);
	
	/**
	 * 根据ordtype orgcode permitcode roleid 删除授权表
	 */
	public void del(SysRolePermit record);
	
	public void saveList1(List<SysRolePermit> sysRolePermitList, SysRolePermit record);

	/**
	 * Returns raw maps. CommonLoginServiceImpl reads the APPCODE key from each row and only merges
	 * duplicates that sit next to each other.
	 */
	public List<Map> selectByUserid(String userid);
	
	/**
	 * orgtype is an int here, while selectByOrgAndRole takes a Short.
	 */
	public List<Map> selectByOrgTypeAndUserId(int orgtype, String userid, String appcode);
}
