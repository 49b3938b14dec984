/*
 * SysRolePermit data access: generic CRUD plus a custom delete and save that take an entity, a
 * lookup by user id, and a map-filtered query. The map-filtered query returns raw Map rows, one
 * per result row, with column labels as keys.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysRolePermit;

import java.util.List;
import java.util.Map;

public interface SysRolePermitMapper extends BaseMapper<SysRolePermit> {
     /**
     * 删除指定权限下的sys_role_permit中对应的信息
     */
    public void delRolePermit(SysRolePermit sysRolePermit);

   public void saveRolePermit(SysRolePermit sysRolePermit);

    /**
     * 根据用户ID查找具有的权限 sql在xml中
     */
    public List<SysRolePermit> selectByUserid(String userid);
    public List<Map> selectByOrgTypeAndUserId(Map<String,String> map);

}
