package com.brarevik.service;

import com.brarevik.model.SysRolePermit;

import java.util.List;
import java.util.Map;

public interface SysRolePermitService extends IService<SysRolePermit> {
	
	/**
	 * 根据 ordtype orgcode roleid 查询建模授权表
	 * @param orgType
	 * @param orgCode
	 * @param roleId
	 * @return
	 */
	public List<SysRolePermit> selectByOrgAndRole(Short orgType, String orgCode, String roleId);
	
	public void saveList(List<SysRolePermit> SysRolePermitList);
	
	/**
	 * 根据ordtype orgcode permitcode roleid 删除授权表
	 */
	public void del(SysRolePermit record);
	
	public void saveList1(List<SysRolePermit> sysRolePermitList, SysRolePermit record);

	public List<Map> selectByUserid(String userid);
	
	public List<Map> selectByOrgTypeAndUserId(int orgtype, String permitcode, String userid);
}
