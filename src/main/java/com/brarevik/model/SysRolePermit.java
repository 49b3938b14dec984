/*
 * Entity for the SYS_ROLE_PERMIT table. It ties a role, identified by orgtype and rolecode, to a
 * permit code, stored together with app, module, module id and action codes. The three fields
 * orgtype, rolecode and permitcode together form the key. Every getter returns its field as
 * stored, nulls included.
 */
package com.brarevik.model;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "SYS_ROLE_PERMIT")
public class SysRolePermit {
    /**
     * Because this is Short rather than short, an unset org type is null, and tk.mybatis selective
     * statements skip it.
     */
    @Id // 主键
    @Column(name = "ORGTYPE")
    private Short orgtype; // 单位类型

    @Id // 主键
    @Column(name = "ROLECODE")
    private String rolecode; // 角色编码

    @Id // 主键
    @Column(name = "PERMITCODE")
    private String permitcode; // 权限编码

    @Column(name = "APPCODE")
    private String appcode; // 应用程序编码

    @Column(name = "MODCODE")
    private String modcode; // 模块编码

    @Column(name = "MODID")
    private String modid; // 模块详细ID

    @Column(name = "ACTCODE")
    private String actcode; // 动作编码

    /**
     * This no-argument constructor is needed because declaring the all-fields constructor below
     * removes Java's implicit one. Frameworks that create an instance reflectively and then set
     * its fields depend on it.
     */
    public SysRolePermit() {
    }

    /**
     * Arguments follow field order: orgtype, rolecode, permitcode, then appcode, modcode, modid
     * and actcode. Each is assigned as given, so nulls pass through unchanged.
     */
    public SysRolePermit(Short orgtype, String rolecode, String permitcode, String appcode, String modcode, String modid, String actcode) {
        this.orgtype = orgtype;
        this.rolecode = rolecode;
        this.permitcode = permitcode;
        this.appcode = appcode;
        this.modcode = modcode;
        this.modid = modid;
        this.actcode = actcode;
    }

    public Short getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(Short orgtype) {
        this.orgtype = orgtype;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String getPermitcode() {
        return permitcode;
    }

    public void setPermitcode(String permitcode) {
        this.permitcode = permitcode;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getModcode() {
        return modcode;
    }

    public void setModcode(String modcode) {
        this.modcode = modcode;
    }

    public String getModid() {
        return modid;
    }

    public void setModid(String modid) {
        this.modid = modid;
    }

    public String getActcode() {
        return actcode;
    }

    public void setActcode(String actcode) {
        this.actcode = actcode;
    }
}
