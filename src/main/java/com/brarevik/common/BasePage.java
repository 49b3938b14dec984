package com.brarevik.common;

/**
 * 基本页面类
 */
public class BasePage {
    /**
     * 页面标题
     */
    private String pageTitle = "";
    /**
     * 页面关键词
     */
    private String keywords = "";
    /**
     * 描述说明
     */
    private String description = "";
    /**
     * body标签属性
     */
    private String bodyAtt = "";
    /**
     * 模板是否使用缓存
     */
    private boolean isCache = false;
    /**
     * 应用系统代码
     */
    private String appCode = "";
    /**
     * 权限功能代码
     */
    private String funCode = "";
    /**
     * 页面ID
     */
    private String pageId = "";
    /**
     * 获取页面标题
     *
     * @return 页面标题
     */
    public String getPageTitle() {
        // Every String field starts as "", so getters return null only after a setter is given
        // null.
        return pageTitle;
    }
    /**
     * 设置页面标题
     *
     * @param pageTitle 页面标题
     */
    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
    /**
     * 获取页面关键词
     *
     * @return 页面关键词
     */
    public String getKeywords() {
        return keywords;
    }
    /**
     * 设置页面关键词
     *
     * @param keywords 页面关键词
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    /**
     * 获取描述说明
     *
     * @return 描述说明
     */
    public String getDescription() {
        return description;
    }
    /**
     * 设置描述说明
     *
     * @param description 描述说明
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * 获取Body标签属性
     *
     * @return Body标签属性
     */
    public String getBodyAtt() {
        return bodyAtt;
    }
    /**
     * 设置Body标签属性
     *
     * @param bodyAtt Body标签属性
     */
    public void setBodyAtt(String bodyAtt) {
        this.bodyAtt = bodyAtt;
    }
    /**
     * 模板是否使用缓存
     *
     * @return true:启用缓存 false:不使用缓存
     */
    public boolean isCache() {
        // Defaults to false, so templates are not cached unless setCache(true) is called.
        return isCache;
    }
    /**
     * 模板是否使用缓存
     *
     * @param isCache true:启用缓存 false:不使用缓存
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }
    /**
     * 获取应用系统代码
     *
     * @return 应用系统代码
     */
    public String getAppCode() {
        return appCode;
    }
    /**
     * 设置应用系统代码
     *
     * @param appCode 应用系统代码
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
    /**
     * 获取功能权限代码
     *
     * @return 功能权限代码
     */
    public String getFunCode() {
        return funCode;
    }
    /**
     * 设置功能权限代码
     *
     * @param funCode 功能权限代码
     */
    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }
    /**
     * 获取页面ID
     *
     * @return 页面ID
     */
    public String getPageId() {
        return pageId;
    }
    /**
     * 设置页面ID
     *
     * @param pageId 页面ID
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
    /**
     * 设置应用系统代码和功能权限代码
     *
     * @param appCode 应用系统代码
     * @param funCode 功能权限代码
     */
    public void setAppFunCode(String appCode, String funCode) {
        // Same as calling setAppCode then setFunCode.
        setAppCode(appCode);
        setFunCode(funCode);
    }
}
