/*
 * SysUserOrg data access: generic CRUD plus lookups by org code, by an example entity or by user
 * id, and a delete keyed by org type and user id.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysUserOrg;

import java.util.List;

public interface SysUserOrgMapper extends BaseMapper<SysUserOrg> {
    public List findByOrgCode(String orgCode);

    public List findByOrgTypeAndOrgCodeAndUserId(SysUserOrg sysUserOrg);

    public int deleteByOrgTypeAndUserId(SysUserOrg sysUserOrg);

    public SysUserOrg findOrgByUserId(SysUserOrg sysUserOrg);

    public SysUserOrg findOrgByUserId2(String userid);
}
