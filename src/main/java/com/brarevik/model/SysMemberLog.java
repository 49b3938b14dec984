package com.brarevik.model;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps one SYS_MEMBERLOG row; SysMemberServiceImpl.saveMemberLog fills one for each member login,
 * registration and password change and hands it to SysMemberLogService.save.
 */
@Table(name = "SYS_MEMBERLOG")
public class SysMemberLog {
    /**
     * saveMemberLog leaves this field and addtime unset.
     */
    @Id // 主键
    @Column(name = "LOGID")
    private Integer logid; // 日志ID(自增)

    @Column(name = "LOGTYPE")
    private Integer logtype; // 日志类型

    /**
     * Receives a LogTypeConstat operation code; the shown calls pass OPATYPE_LOGIN, OPATYPE_REG or
     * OPATYPE_PW_UPDATE.
     */
    @Column(name = "OPATYPE")
    private String opatype; // 操作类型

    /**
     * Holds the member ID, even though the column is named for users.
     */
    @Column(name = "USERID")
    private String userid; // 用户ID

    /**
     * Filled with the member's real name rather than the member name, with null stored as an empty
     * string.
     */
    @Column(name = "USERNAME")
    private String username; // 用户名

    /**
     * Left empty for password changes, because updatePwd has no request to read an address from.
     */
    @Column(name = "USERIP")
    private String userip; // 终端IP

    @Column(name = "LOGMEMO")
    private String logmemo; // 日志内容

    @Column(name = "ADDTIME")
    private Timestamp addtime; // 添加时间(数据库生成)

    public Integer getLogid() {
        return logid;
    }

    public void setLogid(Integer logid) {
        this.logid = logid;
    }

    public Integer getLogtype() {
        return logtype;
    }

    public void setLogtype(Integer logtype) {
        this.logtype = logtype;
    }

    public String getOpatype() {
        return opatype;
    }

    public void setOpatype(String opatype) {
        this.opatype = opatype;
    }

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

    public String getUserip() {
        return userip;
    }

    public void setUserip(String userip) {
        this.userip = userip;
    }

    public String getLogmemo() {
        return logmemo;
    }

    public void setLogmemo(String logmemo) {
        this.logmemo = logmemo;
    }

    public Timestamp getAddtime() {
        return addtime;
    }

    public void setAddtime(Timestamp addtime) {
        this.addtime = addtime;
    }
}
