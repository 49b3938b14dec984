/*
 * Carries one org-tree node as a plain bean; json-lib serializes it through its getters, so the
 * getter names set the JSON keys id, pId, name, orgType, checked and open.
 */
package com.brarevik.util;

/**
 * 部门树节点，由json-lib按getter输出
 */
public class SysOrgUtil {

	/**
	 * 节点ID(单位编码)
	 */
	private String id;
	/**
	 * 父节点ID(父单位编码)
	 */
	private String pId;
	/**
	 * 节点名称(单位名称)
	 */
	private String name;
	/**
	 * 单位类型
	 */
	private String orgType;
	/**
	 * 是否选中
	 */
	private boolean checked;
	/**
	 * 是否展开
	 */
	private String open;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The lowercase p after "get" keeps the bean property name "pId", which is the key the tree
	 * JSON uses; a getter named getPId would produce property "PId" instead.
	 */
	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}
}
