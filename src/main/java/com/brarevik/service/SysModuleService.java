/*
 * Service contract for modules: listing by application and parent code, listing for a user, and
 * building a user's menu markup for an application.
 */
package com.brarevik.service;

import com.brarevik.model.SysModule;
import com.brarevik.model.SysUser;

import java.util.List;

public interface SysModuleService extends IService<SysModule> {
	
	public List<SysModule> selectBySysModule(String appCode, String parentCode);
	
	public List<SysModule> selectSysModule(String userId);
	
	/** 
	* @Fields : getMenuHtml
	* @Description: 获取当前用户的菜单
	*/
	public String getMenuHtml(SysUser sysUser, String appcode);
}
