/*
 * Renders an application's sidebar menu as one HTML string followed by an inline jQuery script.
 * getMenuHtml loads the modules stored under a null parent code for the appcode. It then queries
 * each module's children by passing that module's modcode as the parent code, so the menu has two
 * levels. For a logged-in user, getPermitList turns role permits into modcode strings and
 * checkRolePermit prefix-matches every module against them. Without a user, every module is shown
 * and relative links are rooted at MEMBERSITE instead of ROOTPATH.
 */
package com.brarevik.service.impl;

import com.brarevik.common.ConfSystemConstants;
import com.brarevik.mapper.SysModuleMapper;
import com.brarevik.model.SysModule;
import com.brarevik.model.SysOrg;
import com.brarevik.model.SysUser;
import com.brarevik.service.SysModuleService;
import com.brarevik.service.SysOrgService;
import com.brarevik.service.SysRolePermitService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sysModuleService")
public class SysModuleServiceImpl extends BaseService<SysModule> implements SysModuleService{
	
	@Autowired
	protected SysRolePermitService sysRolePermitService;
	
	@Autowired
	protected SysOrgService sysOrgService;
	
	@Override
	public List<SysModule> selectBySysModule(String appCode, String parentCode) {
		Map<String,Object> paramMap=new HashMap<String,Object>();
		paramMap.put("appcode", appCode);
		paramMap.put("parentcode", parentCode);
		List<SysModule> list=((SysModuleMapper)getMapper()).selectSysModule(paramMap);
		return list;
	}
	
	@Override
	public List<SysModule> selectSysModule(String userId) {
		Map<String,String> paramMap=new HashMap<String,String>();
		paramMap.put("userId", userId);
		List<SysModule> list=((SysModuleMapper)getMapper()).selectModuleByUser(paramMap);
		return list;
	}
	
	@Override
	public String getMenuHtml(SysUser sysUser, String appcode) {
		StringBuilder menu = new StringBuilder("");
		// This script tag comes first because the script appended at the end calls $.cookie.
		menu.append("<script type='text/javascript' src='"+ConfSystemConstants.ROOTPATH+"static/js/common/jq.cookie.js'></script>");
		List<SysModule> moduleList = selectBySysModule(appcode, null);
		//判断是镇级调转账号是否有调转组织，如果没有配置调转组织，则不显示调转功能
		if(sysUser!=null && sysUser.getOrgcode()!=null && sysUser.getOrgtype()==3){
			Map<String,Object> map=new HashMap<String, Object>();
			map.put("parentcode", sysUser.getOrgcode());
			map.put("orgtype", "3");
			List<SysOrg> sysOrgList=sysOrgService.selectByTypeOrCode(map);
			if(sysOrgList==null || sysOrgList.isEmpty()){
				// Only the first module whose modid is "CommGovTurn" is removed, and the break
				// stops the index loop once the list shrinks. This removal runs before permission
				// filtering, so the module disappears even if the user holds a permit for it.
				if(moduleList!=null && !moduleList.isEmpty()){
					for(int j=0; j < moduleList.size(); j ++){
						String modid=moduleList.get(j).getModid();
						if("CommGovTurn".equals(modid)){
							moduleList.remove(j);
							break;
						}
					}
				}
			}
		}
		//当前用户登录情况下
		if(sysUser!=null){
			//获取当前用户的信息
			String userid=sysUser.getUserid();
			int orgtype=sysUser.getOrgtype();
			// 获取用户权限集合
			List<String> permitList=getPermitList(orgtype,userid, appcode);
			// If the user has no permits or no modules are found, no menu markup is produced and
			// the result holds only the two script blocks.
			if (permitList != null && !permitList.isEmpty() && (moduleList != null && !moduleList.isEmpty())) {
				for(int i=0; i < moduleList.size(); i ++){
					// With permits ["0102"], parent "01" is shown because "0102" starts with "01".
					// Its child "0102" is also shown, but "0101" is not.
					if (checkRolePermit(permitList, moduleList.get(i).getModcode())) {
						menu.append("<div class='menu' style='cursor:pointer;'>");
						menu.append("<div class='fl icos'><div class='ico'></div></div>");
						menu.append("<div class='fl mtext'>"+moduleList.get(i).getModname()+"</div>");
						menu.append("<div class='clear'></div>");
						menu.append("</div>");
						// Each visible top-level module costs one extra query. The submenus div
						// must directly follow its menu div, because the click handler opens
						// $(this).next().
						List<SysModule> list=selectBySysModule(appcode, moduleList.get(i).getModcode());
						if(list!=null && !list.isEmpty()){
							menu.append("<div class='submenus' style='display:none;'>");
							for(int j=0; j < list.size(); j ++){
								if (checkRolePermit(permitList, list.get(j).getModcode())) {
									menu.append("<div class='submenu'>");
									menu.append("<div class='fl icos'><div class='ico'></div></div>");
									if(list.get(j).getModpath().indexOf("http://")>-1){
										menu.append("<div class='fl mtext'><a href='"+list.get(j).getModpath()+"'>"+list.get(j).getModname()+"</a></div>");
									}else{
										menu.append("<div class='fl mtext'><a href='"+ConfSystemConstants.ROOTPATH+list.get(j).getModpath()+"'>"+list.get(j).getModname()+"</a></div>");
									}
									menu.append("<div class='clear'></div>");
									menu.append("</div>");
								}
							}
							menu.append("</div>");
						}
					}
				}
			}
		}else{
			// Without a user nothing is filtered, and unlike the logged-in branch each top-level
			// item carries its own link.
			if(moduleList!=null && !moduleList.isEmpty()){
				for(int i=0; i < moduleList.size(); i ++){
					menu.append("<div class='menu' style='cursor:pointer;'>");
						menu.append("<div class='fl icos'><div class='ico'></div></div>");
						if(moduleList.get(i).getModpath().indexOf("http://")>-1){
							menu.append("<div class='fl mtext'><a href='"+moduleList.get(i).getModpath()+"'>"+moduleList.get(i).getModname()+"</a></div>");
						}else{
							// Paths containing "#" or "javascript" show only the name as text,
							// with no anchor.
							if(moduleList.get(i).getModpath().indexOf("#")>-1 || moduleList.get(i).getModpath().indexOf("javascript")>-1){//调转功能
								menu.append("<div class='fl mtext'>"+moduleList.get(i).getModname()+"</div>");
							}else{
								menu.append("<div class='fl mtext'><a href='"+ConfSystemConstants.MEMBERSITE+moduleList.get(i).getModpath()+"'>"+moduleList.get(i).getModname()+"</a></div>");
							}
						}
					menu.append("<div class='clear'></div>");
					menu.append("</div>");
					List<SysModule> list=selectBySysModule(appcode, moduleList.get(i).getModcode());
					if(list!=null && !list.isEmpty()){
						menu.append("<div class='submenus' style='display:none;'>");
						for(int j=0; j < list.size(); j ++){
							menu.append("<div class='submenu'>");
							menu.append("<div class='fl icos'><div class='ico'></div></div>");
							if(list.get(j).getModpath().indexOf("http://")>-1){
								menu.append("<div class='fl mtext'><a href='"+list.get(j).getModpath()+"'>"+list.get(j).getModname()+"</a></div>");
							}else{
								menu.append("<div class='fl mtext'><a href='"+ConfSystemConstants.MEMBERSITE+list.get(j).getModpath()+"'>"+list.get(j).getModname()+"</a></div>");
							}
							menu.append("<div class='clear'></div>");
							menu.append("</div>");
						}
						menu.append("</div>");
					}
				}
			}
		}
		// The cookie name _curr is MEMBERSITE, unless the page has no element with class cm-lines;
		// then it is the href of the link under .menus .on. Clicking a submenu link stores its
		// href under that name. On the next load, the submenu holding that link is shown and the
		// link coloured; with no cookie set, the first submenu opens. Landing exactly on the _curr
		// URL sets the cookie to null. The empty catch swallows any script error.
		menu.append("<script type='text/javascript'>");
		menu.append("$(document).ready(function(){");
			menu.append("try{");
			menu.append("var _curr='"+ConfSystemConstants.MEMBERSITE+"';");
			menu.append("if($('.cm-lines').length<=0){");
			menu.append("_curr=$('.menus .on a').attr('href');");
			menu.append("}");
			menu.append("if(window.location.href==_curr){");
			menu.append("$.cookie(_curr,null,{path:'/',domain:'"+ConfSystemConstants.SYSTEM_HOST_URL+"'});");
			menu.append("}");
			menu.append("$('.menus .menu').click(function(){");
				menu.append("$('.menus .submenus').slideUp(300);");
				menu.append("$(this).next().slideDown(300);");
			menu.append("});");
			menu.append("$('.menus .submenus a').click(function(){");
			    menu.append("var _value= $(this).attr('href');");
			    menu.append("$.cookie(_curr,_value,{path:'/',domain:'"+ConfSystemConstants.SYSTEM_HOST_URL+"'});");						
			menu.append("});");
			menu.append("if($.cookie(_curr)!=null && $.cookie(_curr)!=undefined && $.cookie(_curr)!=''){");
			menu.append("var _submenus=$('.menus .submenus a[href=\"'+$.cookie(_curr)+'\"]').parents('.submenus');");
			menu.append("_submenus.show();");
			menu.append("$('.menus .submenus a[href=\"'+$.cookie(_curr)+'\"]').css('color','#f50');");
		 	menu.append("}else{");
			menu.append("$('.menus .submenus:first').show();");
			menu.append("}");											
			menu.append("}catch(e){}");
		menu.append("});");
		menu.append("</script>");
			return menu.toString();
	}
	
	
	
	/**
	 * Each row's "MODCODE" value becomes a string, and a null value is stored as "". A null result
	 * from the permit service yields an empty list rather than null.
	 */
	public List<String> getPermitList(int orgtype,String userid, String appcode){
		List<String> list=new ArrayList<String>();
		List<Map> permitList=sysRolePermitService.selectByOrgTypeAndUserId(orgtype,userid, appcode);
		if(permitList!=null){
			for(int i=0; i < permitList.size(); i ++){
				list.add(permitList.get(i).get("MODCODE")==null?"":permitList.get(i).get("MODCODE").toString());
			}
			return list;
		}
		return list;
	}
	
	/**
	 * The list must not be null; getMenuHtml checks this before calling.
	 */
	public boolean checkRolePermit(List<String> permitList, String modcode){
		for(int i=0; i < permitList.size(); i ++){
			if(permitList.get(i).startsWith(modcode)){
				return true;
			}
		}
		return false;
	}

}
