/*
 * SysRole data access: generic CRUD plus custom statements to list roles by org type, mark a role
 * deleted or remove it, count the users of a role, and add, fetch or update a role. Removing a
 * role from both the role table and the role-permit table takes two separate calls.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysRole;

import java.util.List;
import java.util.Map;

public interface SysRoleMapper extends BaseMapper<SysRole> {
    public List<SysRole> selectRoleByOrgtype(SysRole sysRole);

    /**
     * 更新角色删除状态
     */
    public void updateRoleIsDel(SysRole sysRole);

    /**
     * 查找角色被几个用户使用
     */
    public SysRole selectCountRoleUser(String roleCode);

    /**
     * 删除角色
     */
    public void delRole(String roleCode);

    /**
     * 删除角色权限表中的指定角色编码
     */
    public void delRolePermit(String roleCode);

    public List<SysRole> selectNotDelRoleByOrgtype(String orgType);

    /**
     * 新增角色
     */
    public int sysRoleAdd(SysRole sysRole);

    public SysRole sysRoleById(String roleCode);

    /**
     * 更新角色
     */
    public int sysRoleUpdate(SysRole sysRole);

    public List<SysRole> selectRoleByOrgtype(Map<String, String> map);
}
