/*
 * Serializable holder for a logged-in member's ID, names, full member row and function list; each
 * field is set and read only through plain accessors with no checks, so any of them may be null.
 */
package com.brarevik.common;

import com.brarevik.model.SysMember;
import com.brarevik.model.SysMemberFuns;

import java.io.Serializable;
import java.util.List;

/**  
 * @Description: 登录会员信息，存放于Session中
 * 
 * 
 */
public class LoginMemberInfo implements Serializable {

	/**
	 * A fixed version ID keeps serialized copies readable by a recompiled class as long as the
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 会员ID
	 */
	private String memberId;
	/**
	 * 会员名
	 */
	private String memberName;
	/**
	 * 真实姓名
	 */
	private String trueName;
	/**
	 * 会员对象
	 */
	private SysMember sysMember;
	/**
	 * 会员权限列表
	 */
	private List<SysMemberFuns> memberFunsList;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public SysMember getSysMember() {
		return sysMember;
	}

	public void setSysMember(SysMember sysMember) {
		this.sysMember = sysMember;
	}

	public List<SysMemberFuns> getMemberFunsList() {
		return memberFunsList;
	}

	public void setMemberFunsList(List<SysMemberFuns> memberFunsList) {
		this.memberFunsList = memberFunsList;
	}
}
