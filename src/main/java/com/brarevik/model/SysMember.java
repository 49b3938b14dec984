package com.brarevik.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps one SYS_MEMBER row through javax.persistence annotations; SysMemberServiceImpl reads and
 * writes it through its mapper for login, registration, password changes and member searches.
 */
@Table(name = "SYS_MEMBER")
public class SysMember {
    /**
     * saveMember fills an empty ID with a random UUID stripped of hyphens, which gives 32 hex
     * characters.
     */
    @Id // 主键
    @Column(name = "MEMBERID")
    private String memberid; // 会员ID

    @Column(name = "MEMBERNAME")
    private String membername; // 会员名

    /**
     * Stored as a 32-character MD5 hex digest. Each save or password update in the service hashes
     * the plain text found here before the mapper call, so putting an already hashed value here
     * stores a double digest.
     */
    @Column(name = "PASSWORD")
    private String password; // 密码(MD5)

    @Column(name = "TRUENAME")
    private String truename; // 真实姓名

    /**
     * Serves as an alternative login key and as the lookup key for password resets by phone
     * number.
     */
    @Column(name = "MOBILE")
    private String mobile; // 手机号

    @Column(name = "IDCARD")
    private String idcard; // 身份证号

    @Column(name = "RANKID")
    private String rankid; // 工单号

    /**
     * getCanOrNotLogin allows a login only when this equals 0.
     */
    @Column(name = "STATUS")
    private Integer status; // 状态;  0正常

    @Column(name = "SAFETYPE")
    private String safetype; // 安全验证类型

    /**
     * Together with safetype and mobile, this is one of the filters of selectBySafe.
     */
    @Column(name = "SAFESTATUS")
    private Short safestatus; // 安全验证状态

    /**
     * checkLogin treats null as 0 and writes back the count plus one: null becomes 1 and 4 becomes
     * 5.
     */
    @Column(name = "VISITTIMES")
    private Integer visittimes; // 访问次数

    @Column(name = "ACTIVETIME")
    private Timestamp activetime; // 最近活动时间

    @Column(name = "ADDTIME")
    private Timestamp addtime; // 添加时间

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRankid() {
        return rankid;
    }

    public void setRankid(String rankid) {
        this.rankid = rankid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSafetype() {
        return safetype;
    }

    public void setSafetype(String safetype) {
        this.safetype = safetype;
    }

    public Short getSafestatus() {
        return safestatus;
    }

    public void setSafestatus(Short safestatus) {
        this.safestatus = safestatus;
    }

    public Integer getVisittimes() {
        return visittimes;
    }

    public void setVisittimes(Integer visittimes) {
        this.visittimes = visittimes;
    }

    public Timestamp getActivetime() {
        return activetime;
    }

    public void setActivetime(Timestamp activetime) {
        this.activetime = activetime;
    }

    public Timestamp getAddtime() {
        return addtime;
    }

    public void setAddtime(Timestamp addtime) {
        this.addtime = addtime;
    }
}
