package com.brarevik.model;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The composite key of user, unit type and unit code lets one user belong to several units. The
 * unit type is a String here but an Integer on SysUser.
 */
@Table(name = "SYS_USER_ORG")
public class SysUserOrg {
    @Id // 主键
    @Column(name = "USERID")
    private String userId; // 用户ID

    @Id // 主键
    @Column(name = "ORGTYPE")
    private String orgType; // 单位类型

    @Id // 主键
    @Column(name = "ORGCODE")
    private String orgCode; // 单位编码

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
