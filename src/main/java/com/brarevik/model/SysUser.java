package com.brarevik.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "SYS_USER")
public class SysUser {
    /**
     * savaUser fills an empty ID with a random 32-character hex UUID.
     */
    @Id // 主键
    @Column(name = "USERID")
    private String userid; // 用户ID

    @Column(name = "USERNAME")
    private String username; // 登录名

    /**
     * Holds the MD5 hex digest. savaUser and updatePassword hash the plain text they are given,
     * and checkLogin hashes the submitted password before matching.
     */
    @Column(name = "PASSWORD")
    private String password; // 密码(MD5)

    @Column(name = "TRUENAME")
    private String truename; // 真实姓名

    @Column(name = "ORGTYPE")
    private Integer orgtype; // 单位类型

    @Column(name = "ROLECODE")
    private String rolecode; // 角色编码

    /**
     * Appended to the LoginUserId cookie as userid_preuserid; for user abc with no value here, the
     * cookie reads abc_.
     */
    @Column(name = "PREUSERID")
    private String preuserid; // 预置用户ID(人员主键)

    @Column(name = "ISCHAT")
    private Integer ischat; // 是否聊天用户;  0否;1是

    /**
     * 0 means the user is still active: getCanOrNotLogin returns true as soon as any user with the
     * given name has 0 here.
     */
    @Column(name = "ISDEL")
    private Integer isdel; // 是否已删

    /**
     * Incremented on login to the stored value plus one, with null counted as 0.
     */
    @Column(name = "VISITTIMES")
    private Integer visittimes; // 访问次数

    @Column(name = "MODIFYTIME")
    private Timestamp modifytime; // 密码修改时间

    @Column(name = "ADDTIME")
    private Timestamp addtime; // 添加时间

    @Transient
    private String orgcode; // 单位编码

    /**
     * login() reads this from the session copy of the user and, when it is true, returns the
     * password-age hint under key 2.
     */
    @Transient
    private boolean modifiedtime; // 是否需要修改密码

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public Integer getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(Integer orgtype) {
        this.orgtype = orgtype;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String getPreuserid() {
        return preuserid;
    }

    public void setPreuserid(String preuserid) {
        this.preuserid = preuserid;
    }

    public Integer getIschat() {
        return ischat;
    }

    public void setIschat(Integer ischat) {
        this.ischat = ischat;
    }

    public Integer getIsdel() {
        return isdel;
    }

    public void setIsdel(Integer isdel) {
        this.isdel = isdel;
    }

    public Integer getVisittimes() {
        return visittimes;
    }

    public void setVisittimes(Integer visittimes) {
        this.visittimes = visittimes;
    }

    public Timestamp getModifytime() {
        return modifytime;
    }

    public void setModifytime(Timestamp modifytime) {
        this.modifytime = modifytime;
    }

    public Timestamp getAddtime() {
        return addtime;
    }

    public void setAddtime(Timestamp addtime) {
        this.addtime = addtime;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public boolean isModifiedtime() {
        return modifiedtime;
    }

    public void setModifiedtime(boolean modifiedtime) {
        this.modifiedtime = modifiedtime;
    }
}
