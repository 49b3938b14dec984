package com.brarevik.service;

import com.github.pagehelper.Page;
import com.brarevik.model.SysOrg;
import com.brarevik.util.PageUtil;

import java.util.List;
import java.util.Map;

/**
 * 部门信息接口
 */
public interface SysOrgService extends IService<SysOrg> {

	/**
	 * 查询部门列表
	 * 
	 * @param param
	 * @return
	 */
	public List<SysOrg> selectByTypeOrCode(
			Map<String, Object> param);

	/**
	 * 查询部门信息
	 * 
	 * @param orgtype
	 * @param orgCode
	 * @return
	 */
	public SysOrg findSysOrgByID(String orgtype, String orgCode);

	/**
	 * Updates a single department record and returns an int, like the other write methods here.
	 */
	public int update(SysOrg sysOrg);

	/**
	 * Redeclares save from IService for SysOrg, so callers reach the same method through either
	 * type.
	 */
	public int save(SysOrg sysOrg);

	/**
	 * 查询同级部门列表
	 * 
	 * @param sysOrg
	 * @return
	 */
	public List<SysOrg> findChildOrgsByTypeAndParentCode(SysOrg sysOrg);

	/**
	 * 更新部门删除状态
	 * 
	 * @param sysOrg
	 * @return
	 */
	public int updateSysOrgIsDel(SysOrg sysOrg);

	/**
	 * 删除部门
	 * 
	 * @param sysOrg
	 * @return
	 */
	public int deleteByOrgCode(SysOrg sysOrg);
	
	/**   
	 * @Title: selectByTypeOrCode
	 * @Description: 部门树
	 * @param: @param param
	 * @param: @param value
	 * @param: @return
	 * @return: String
	 */
	public String selectByTypeOrCode(Map<String, Object> param, String value);
	
	/**   
	 * @Title: selectOrgForTree
	 * @Description: 局部查询部门
	 * @param: @param param
	 * @param: @return
	 * @return: String
	 */
	public String selectOrgForTree(Map<String, String> param);
	
	/**   
	 * @Title: selectOrg4Page
	 * @Description: 查询部门列表
	 * @param: @param param
	 * @param: @param pageUtil
	 * @param: @return
	 * @return: Page<SysOrg>
	 */
	public Page<SysOrg> selectOrg4Page(Map<String, String> param, PageUtil pageUtil);

	/**   
	 * @Title: selectOrg4PageIncludeMy
	 * @Description: 查询部门列表(包括本部)
	 * @param: @param param
	 * @param: @param pageUtil
	 * @param: @return
	 * @return: Page<SysOrg>
	 */
	public Page<SysOrg> selectOrg4PageIncludeMy(Map<String, String> param, PageUtil pageUtil);

	/**
	 * 部门周边查询
	 * @param param
	 * @param pageUtil
	 * @return
	 */
	public Page<SysOrg> selectInteractionOrg4Page(Map<String, String> param, PageUtil pageUtil);

	/**
	 * 部门周边查询
	 * @param param
	 * @return
	 */
	public String selectInteractionOrgForTree(Map<String, String> param);
	
	/**
	 * A second variant of selectInteractionOrgForTree. It takes the same parameter map and also
	 * returns a String.
	 */
	public String selectInteractionOrgForTree2(Map<String, String> param);

	/**   
	 * @Title: selectByOrgCode
	 * @Description: 根据部门编码查询部门信息
	 * @param: @param orgCode
	 * @param: @return
	 * @return: SysOrg
	 */
	public SysOrg selectByOrgCode(String orgCode);
	
	/**
	 * Looks up several departments in one call from a list of codes. An empty list asks for no
	 * specific code.
	 */
	public List<SysOrg> selectOrgByOrgCodes(List<String> OrgCodes);
	
	/** 
	* @Fields : selectSysOrgByParentCode
	* @Description: 根据父部门编码查询部门
	* @param orgCode
	* @return
	*/
	public List<SysOrg> selectSysOrgByParentCode(String orgCode);
	
}
