/*
 * SysOrg data access: generic CRUD plus custom lookups by code, type, parent code and code list,
 * flag updates, and PageHelper-paged searches. Several methods return a raw List or take a raw
 * Map, so their element and key types are fixed only by the statement's mapping.
 */
package com.brarevik.mapper;

import com.github.pagehelper.Page;
import com.brarevik.model.SysOrg;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SysOrgMapper extends BaseMapper<SysOrg> {
    /**
     * The list is bound under the name orgCodes, and the statement iterates it by that name.
     */
    public List<SysOrg> selectOrgByOrgCodes(@Param("orgCodes") List<String> list);

    public List selectByTypeOrCode(Map<String, Object> map);

    public List selectByTypeOrPrdId(Map<String, String> map);

    public int insertSysOrg(SysOrg org);

    public SysOrg findSysOrgByID(Map map);

    public List findChildOrgsByTypeAndParentCode(SysOrg org);

    public int updateSysOrgIsDel(SysOrg sysOrg);

    public void deleteByOrgCode(SysOrg org);

    public SysOrg selectByOrgCode(String orgCode);
    public List<SysOrg> selectSysOrgByParentCode(String orgCode);

    /**
     * Returning a Page with totals requires that a PageHelper page be started on the calling
     * thread just before the call.
     */
    public Page<SysOrg> selectInteractionOrg4Page(Map<String, String> map);

    public Page<SysOrg> selectInteractionOrg5Page(Map<String, String> map);

    public Page<SysOrg> selectOrg4Page(Map<String, String> map);

}
