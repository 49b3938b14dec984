/*
 * Serializable holder for a logged-in system user: IDs, names, the full SysUser row, a permission
 * list of maps and a joined permission string. SysUserServiceImpl.login stores the instance
 * returned by CommonLoginService.getLoginUser in the session under "LoginUserInfo" plus the user
 * ID, then reads getUser().isModifiedtime() from it.
 */
package com.brarevik.common;

import com.brarevik.model.SysUser;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**  
 * @Description: 登录用户信息，存放于Session中
 * 
 * 
 */
public class LoginUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 登录名
	 */
	private String userName;
	/**
	 * 真实姓名
	 */
	private String trueName;
	/**
	 * 用户对象
	 */
	private SysUser user;
	/**
	 * 权限列表(APPCODE、MODCODE、PERMITCODE)
	 */
	private List<Map> permitList;
	/**
	 * 以"|"拼接的应用系统代码
	 */
	private String permitStr;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public SysUser getUser() {
		return user;
	}

	/**
	 * The login flow calls getUser().isModifiedtime() on this object without a null check, so this
	 * field must be filled before the object is handed back.
	 */
	public void setUser(SysUser user) {
		this.user = user;
	}

	public List<Map> getPermitList() {
		return permitList;
	}

	public void setPermitList(List<Map> permitList) {
		this.permitList = permitList;
	}

	public String getPermitStr() {
		return permitStr;
	}

	public void setPermitStr(String permitStr) {
		this.permitStr = permitStr;
	}
}
