/*
 * Entity for the SYS_MEMBERFUNS table, pairing the MEMBERID and FUNCODE columns through @Column
 * mappings used by tk.mybatis.
 */
package com.brarevik.model;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "SYS_MEMBERFUNS")
public class SysMemberFuns {
    @Column(name = "MEMBERID")
    private String memberid; //选手

    @Column(name = "FUNCODE")
    private String funcode; //参赛项目

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getFuncode() {
        return funcode;
    }

    public void setFuncode(String funcode) {
        this.funcode = funcode;
    }
}
