/*
 * Entity for the SYS_ORG table, keyed by the pair orgtype and orgcode and mapped column by column
 * for tk.mybatis generic CRUD. Several getters replace null with a default: an empty string for
 * text, 0 for Short fields and the current time for addtime. The ISTEL, ISEMAIL, ISLINK and ISMSG
 * flags are primitive int and default to 0. Three @Transient fields carry extra values alongside
 * the row without being stored.
 */
package com.brarevik.model;

import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "SYS_ORG")
public class SysOrg {
    /**
     * orgtype and orgcode together form the key, so setting only one of them is not enough for a
     * by-key lookup or delete.
     */
    @Id // 主键
    @Column(name = "ORGTYPE")
    private Short orgtype; // 单位类型

    @Id // 主键
    @Column(name = "ORGCODE")
    private String orgcode; // 单位编码

    @Column(name = "PARENTCODE")
    private String parentcode; // 父单位编码

    @Column(name = "ORGNAME")
    private String orgname; // 单位名称

    @Column(name = "ORGMEMO")
    private String orgmemo; // 单位备注

    @Column(name = "ADMINID")
    private String adminid; // 管理员

    @Column(name = "ISALONE")
    private Short isalone; // 是否单独

    @Column(name = "SORTCODE")
    private Short sortcode; // 排序编码

    @Column(name = "ISDEL")
    private Short isdel; // 是否已删

    @Column(name = "ADDTIME")
    private Timestamp addtime; // 添加时间


    /**
     * As a primitive int, an unset flag is 0 and never null, so tk.mybatis selective writes always
     * include it.
     */
    @Column(name = "ISTEL")
    private int istel;

    @Column(name = "ISEMAIL")
    private int isemail;

    @Column(name = "ISLINK")
    private int islink;

    @Column(name = "ISMSG")
    private int ismsg;

    /**
     * typeid and typename have plain getters, unlike the defaulted text fields above, so they can
     * return null.
     */
    @Column(name = "TYPEID")
    private String typeid;  // 求购单位类型id

    @Column(name = "TYPENAME")
    private String typename;  // 求购单位类型名

    @Transient
    private String adminName;

    @Transient
    private String userid;

    @Transient
    private String parentname; //父节点名称

    public Short getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(Short orgtype) {
        this.orgtype = orgtype;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    /**
     * A null value comes back as "", so callers cannot tell an unset parent code from an empty
     * one; test with isEmpty, not a null check.
     */
    public String getParentcode() {
        return parentcode == null ? "" : parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getOrgname() {
        return orgname == null ? "" : orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgmemo() {
        return orgmemo == null ? "" : orgmemo;
    }

    public void setOrgmemo(String orgmemo) {
        this.orgmemo = orgmemo;
    }

    public String getAdminid() {
        return adminid == null ? "" : adminid;
    }

    /**
     * The null check comes before the unboxing in the conditional, so null is never unboxed. For
     * example, a null isalone returns 0 and an isalone of 1 returns 1.
     */
    public Short getIsalone() {
        return isalone == null ? 0 : isalone;
    }

    public void setIsalone(Short isalone) {
        this.isalone = isalone;
    }

    public Short getSortcode() {
        return sortcode == null ? 0 : sortcode;
    }

    public void setSortcode(Short sortcode) {
        this.sortcode = sortcode;
    }

    public Short getIsdel() {
        return isdel == null ? 0 : isdel;
    }

    public void setIsdel(Short isdel) {
        this.isdel = isdel;
    }

    /**
     * When addtime is null, this returns the current time without storing it. Two calls can
     * therefore return different instants, and the field stays null until setAddtime is called.
     */
    public Timestamp getAddtime() {
        return addtime == null ? new Timestamp(new Date().getTime()) : addtime;
    }

    public void setAddtime(Timestamp addtime) {
        this.addtime = addtime;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    /**
     * This setter sits apart from its getter; getAdminid still turns a stored null into "".
     */
    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public int getIstel() {
        return istel;
    }

    public void setIstel(int istel) {
        this.istel = istel;
    }

    public int getIsemail() {
        return isemail;
    }

    public void setIsemail(int isemail) {
        this.isemail = isemail;
    }

    public int getIslink() {
        return islink;
    }

    public void setIslink(int islink) {
        this.islink = islink;
    }

    public int getIsmsg() {
        return ismsg;
    }

    public void setIsmsg(int ismsg) {
        this.ismsg = ismsg;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
