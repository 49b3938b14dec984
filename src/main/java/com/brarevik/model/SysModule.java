/*
 * Entity for the SYS_MODULE table, read and written through tk.mybatis generic methods that map
 * each field by its @Column name. The key is the pair appcode and modcode, so a by-key lookup
 * needs both set. Flag and order fields are boxed Integer, so an unset value stays null rather
 * than 0, and selective inserts and updates then leave it out. One field is @Transient and exists
 * only in memory.
 */
package com.brarevik.model;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "SYS_MODULE")
public class SysModule {
    /**
     * This is one half of the composite key; a module is identified only by this value together
     * with modcode.
     */
    @Id
    @Column(name = "APPCODE")
    private String appcode; // 应用程序编码

    @Id
    @Column(name = "MODCODE")
    private String modcode; // 模块编码

    @Column(name = "PARENTCODE")
    private String parentcode; // 上级编码

    @Column(name = "MODNAME")
    private String modname; // 模块名称

    @Column(name = "MODID")
    private String modid; // 模块详细ID

    @Column(name = "MODICO")
    private String modico; // 模块图标

    @Column(name = "MODPATH")
    private String modpath; // 模块路径

    /**
     * Using Integer rather than int lets null mean "not set". The getter returns the value
     * unchanged, so any caller that unboxes it must handle null first.
     */
    @Column(name = "ISMENU")
    private Integer ismenu; // 是否为菜单;  0否;1是

    @Column(name = "ISSHOW")
    private Integer isshow; // 是否显示;  0否;1是

    @Column(name = "SORTCODE")
    private Integer sortcode; // 排序编码

    @Column(name = "ISWAIT")
    private Integer iswait; // 是否待审核;  0否;1是

    /**
     * This field is not a table column, so generic CRUD neither reads nor writes it. Being a
     * primitive, it is 0 until a caller sets it.
     */
    @Transient
    private int tjsl;//统计数量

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

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getModname() {
        return modname;
    }

    public void setModname(String modname) {
        this.modname = modname;
    }

    public String getModid() {
        return modid;
    }

    public void setModid(String modid) {
        this.modid = modid;
    }

    public String getModico() {
        return modico;
    }

    public void setModico(String modico) {
        this.modico = modico;
    }

    public String getModpath() {
        return modpath;
    }

    public void setModpath(String modpath) {
        this.modpath = modpath;
    }

    public Integer getIsmenu() {
        return ismenu;
    }

    public void setIsmenu(Integer ismenu) {
        this.ismenu = ismenu;
    }

    public Integer getIsshow() {
        return isshow;
    }

    public void setIsshow(Integer isshow) {
        this.isshow = isshow;
    }

    public Integer getSortcode() {
        return sortcode;
    }

    public void setSortcode(Integer sortcode) {
        this.sortcode = sortcode;
    }

    public Integer getIswait() {
        return iswait;
    }

    public void setIswait(Integer iswait) {
        this.iswait = iswait;
    }

    public int getTjsl() {
        return tjsl;
    }

    public void setTjsl(int tjsl) {
        this.tjsl = tjsl;
    }
}
