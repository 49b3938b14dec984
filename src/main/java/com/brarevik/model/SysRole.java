/*
 * Entity for the SYS_ROLE table, keyed by the pair orgType and roleCode. The name, memo and
 * sort-code getters swap null for "" or 0, while the other getters return the field as stored.
 * orgType and isDel are primitive int, so they default to 0 and are never null.
 */
package com.brarevik.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "SYS_ROLE")
public class SysRole {

    /**
     * As one half of the key, an unset value is 0 rather than null, so any statement using it
     * always receives a number.
     */
    @Id
    @Column(name = "ORGTYPE")
    private int orgType; //单位类型
    @Id
    @Column(name = "ROLECODE")
    private String roleCode; //角色编码

    @Column(name = "ROLENAME")
    private String roleName; //角色名称
    @Column(name = "ROLEMEMO")
    private String roleMemo; //角色备注
    @Column(name = "SORTCODE")
    private Short sortCode; //角色排序编码
    /**
     * As an int, isDel is never null, so tk.mybatis selective updates always include it; a role
     * built without setting it sends 0.
     */
    @Column(name = "ISDEL")
    private int isDel; //是否已删
    @Column(name = "ADDTIME")
    private Timestamp addTime; //添加时间

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleMemo() {
        return roleMemo == null ? "" : roleMemo;
    }

    public void setRoleMemo(String roleMemo) {
        this.roleMemo = roleMemo;
    }

    /**
     * The null check runs before unboxing: a null sortCode returns 0, and a sortCode of 5 returns
     * 5.
     */
    public Short getSortCode() {
        return sortCode == null ? 0 : sortCode;
    }

    public void setSortCode(Short sortCode) {
        this.sortCode = sortCode;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public Timestamp getAddTime() {
        return addTime;
    }

    public void setAddTime(Timestamp addTime) {
        this.addTime = addTime;
    }
}
