/*
 * Loads /config.properties from the classpath root once, when the class is initialized, and
 * exposes its values as public static final strings for site addresses, upload settings, SEO
 * defaults and file-type lists. The static block calls init to fill the shared Properties object
 * p, then reads each constant through getProperty with an empty-string default, so a missing file
 * or key leaves that constant empty rather than null. Values are fixed after class load; later
 * calls to init only change what getProperty returns.
 */
package com.brarevik.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 系统配置常量类
 */
public class ConfSystemConstants {

	/**
	 * Declared before the static block because static initializers run in textual order and init
	 * logs through this logger.
	 */
	private static final Logger logger = Logger.getLogger(ConfSystemConstants.class);
	/**
	 * Private constructor: the class only holds static values.
	 */
	private ConfSystemConstants() {

	}

	/**
	 * 用于加载Properties文件
	 */
	protected static Properties p = new Properties();

	/**
	 * 上传文件保存路径
	 */
	public static final String UPLOAD_SAVE_PATH;
	/**
	 * 系统访问地址
	 */
	public static final String SYSTEM_HOST_URL;
	/**
	 * 日志保存路径
	 */
	public static final String LOGSAVEPATH;
	/**
	 * 项目根路径
	 */
	public static final String ROOTPATH;
	/**
	 * 系统文件保存路径
	 */
	public static final String UPLOADPATH;
	/**
	 * 主站地址
	 */
	public static final String MAINSITE;
	/**
	 * 会员中心地址
	 */
	public static final String MEMBERSITE;
	/**
	 * 专项中心
	 */
	public static final String SUBJECTSITE;
	/**
	 * 信息管理
	 */
	public static final String INFOSITE;
	/**
	 * 项目管理
	 */
	public static final String FINANCESITE;
	/**
	 * 公共信息
	 */
	public static final String COMMSITE;
	/**
	 * 系统设置中心
	 */
	public static final String SYSSITE;
	/**
	 * 企业工作中心
	 */
	public static final String WORKSITE;
	/**
	 * 首页地址
	 */
	public static final String HOMESITE;
	/**
	 * 后台系统管理
	 */
	public static final String OASITE;
	/**
	 * 项目的相对根目录
	 */
	public static final String PATH;
	// 公共部分
	/**
	 * 系统默认关键字
	 */
	public static final String SeoKeyWords;
	/**
	 * 系统默认标题
	 */
	public static final String SeoTitle;
	/**
	 * 系统默认描述
	 */
	public static final String SeoRemark;
	/**
	 * 图片类型
	 */
	public static final String IMAGETYPE;
	/**
	 * 图片类型的最大限制
	 */
	public static final String IMAGE_MAXSIZE;
	/**
	 * doc文档的类型
	 */
	public static final String DOCTYPE;
	/**
	 * txt文档的类型
	 */
	public static final String TXTTYPE;
	/**
	 * 压缩文档的类型
	 */
	public static final String ZIPTYPE;
	/**
	 * 只允许上传doc文档的类型
	 */
	public static final String ONLYDOCTYPE;
	/**
	 * 只允许上传的EXCEL类型
	 */
	public static final String ONLYEXCELTYPE;
	/**
	 * 流程从头到尾的配置
	 */
	public static final String FLOWCODE_BEGINTOEND;
	/**
	 * tomcat的配置路径
	 */
	public static final String TOMCAT_PATH;
	/**
	 * 保存表名
	 */
	public static final String WORD_SAVETABLE;
	/**
	 * 表单不规则中文描述
	 */
	public static final String FORM_LAWLESS;
	
	/**
	 * 短信接口配置
	 */
	public static final String SENDMSG;
	/**
	 * 登录默认密码
	 */
	public static final String AYSMZJ_LOGIN_DEFAULT_PASSWORD;
	/**
	 * 登录Cookie的签名密钥
	 */
	public static final String LOGIN_COOKIE_KEY;

	static{
		// Must run before the reads below; p is declared above this block, so it already exists
		// when init clears and loads it.
		init("/config.properties");
		UPLOAD_SAVE_PATH = getProperty("upload.save.path", "");
		SYSTEM_HOST_URL = getProperty("system.host.url", "");
		LOGSAVEPATH = getProperty("logSavePath", "");
		ROOTPATH = getProperty("rootPath", "");
		UPLOADPATH = getProperty("uploadPath", "");
		MAINSITE = getProperty("mainSite", "");
		// Keys are case-sensitive and mix styles, e.g. "mainSite" but "MemberSite", so a key must
		// match the file exactly or the constant stays empty.
		MEMBERSITE = getProperty("MemberSite", "");
		SUBJECTSITE = getProperty("SubjectSite", "");
		INFOSITE = getProperty("InfoSite", "");
		FINANCESITE = getProperty("FinanceSite", "");
		COMMSITE = getProperty("CommSite", "");
		SYSSITE = getProperty("SysSite", "");
		WORKSITE = getProperty("WorkSite", "");
		HOMESITE = getProperty("HomeSite", "");
		OASITE = getProperty("OaSite", "");
		PATH = getProperty("path", "");
		SeoKeyWords = getProperty("SeoKeyWords", "");
		SeoTitle = getProperty("SeoTitle", "");
		SeoRemark = getProperty("SeoRemark", "");
		IMAGETYPE = getProperty("ImageType", "");
		IMAGE_MAXSIZE = getProperty("ImageTypeMaxSize", "");
		DOCTYPE = getProperty("DocType", "");
		TXTTYPE = getProperty("TxtType", "");
		ZIPTYPE = getProperty("ZipType", "");
		ONLYDOCTYPE = getProperty("OnlyDocType", "");
		ONLYEXCELTYPE = getProperty("OnlyExcelType", "");
		FLOWCODE_BEGINTOEND = getProperty("flowCode.beginToEnd", "");
		TOMCAT_PATH = getProperty("tomcat.path", "");
		WORD_SAVETABLE = getProperty("word.saveTableName", "");
		FORM_LAWLESS = getProperty("form.lawless", "");
		SENDMSG = getProperty("SendMsg","");
		AYSMZJ_LOGIN_DEFAULT_PASSWORD = getProperty("pre.aysmzj.login.default.password", "");
		LOGIN_COOKIE_KEY = getProperty("login.cookie.key", "");
	}

	/**
	 * 加载配置文件到属性
	 * 
	 * @param propertyFileName
	 *            文件路径
	 */
	protected static void init(String propertyFileName) {

		InputStream in = null;
		try {
			in = ConfSystemConstants.class.getResourceAsStream(propertyFileName);
			// Clearing first means a repeated call drops old keys, and a missing resource (in is
			// null) leaves p empty, so every lookup falls back to its default.
			p.clear();
			if (in != null) {
				p.load(in);
			}
		}catch (IOException e) {
			logger.error("load " + propertyFileName + " into Contants error", e);
		}finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					logger.error("载入系统配置文件时出错，文件路径：" + propertyFileName, e);
				}
			}
		}
	}

	/**
	 * 返回属性值
	 * 
	 * @param key
	 *            键名
	 * @param defaultValue
	 *            属性获取不到时用的默认值
	 * @return 返回结果，获取不到时返回defaultValue
	 */
	public static String getProperty(String key, String defaultValue) {
		// Reads the live Properties, so unlike the final constants it reflects any later init
		// call.
		return p.getProperty(key, defaultValue);
	}
}
