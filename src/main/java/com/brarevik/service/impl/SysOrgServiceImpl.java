/*
 * Reads and writes organisation records through SysOrgMapper and turns them into JSON arrays of
 * SysOrgUtil tree nodes carrying id, parent id, name, org type and checked/open flags. The
 * user-checked tree takes two steps. First, selectByTypeOrCode(map, userid) loads the starting
 * orgs and getNode walks every descendant into the shared nodeList field. Then each collected org
 * is marked checked if the user has a SysUserOrg link to it. Both methods synchronize on the
 * service, so calls that fill and clear nodeList run one at a time.
 */
package com.brarevik.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.brarevik.mapper.SysOrgMapper;
import com.brarevik.model.SysOrg;
import com.brarevik.model.SysUser;
import com.brarevik.model.SysUserOrg;
import com.brarevik.service.SysOrgService;
import com.brarevik.service.SysUserOrgService;
import com.brarevik.service.SysUserService;
import com.brarevik.util.PageUtil;
import com.brarevik.util.StringUtil;
import com.brarevik.util.SysOrgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 组织机构信息
 */
@Service("sysOrgService")
public class SysOrgServiceImpl extends BaseService<SysOrg> implements SysOrgService {
	
	private Logger logger=Logger.getLogger(SysOrgServiceImpl.class);
	/**
	 * getNode fills this accumulator, and selectByTypeOrCode copies it out and clears it at the
	 * end of each call.
	 */
	List<SysOrg> nodeList=new ArrayList<SysOrg>();
	
	@Autowired
	private SysUserService sysUserService;
	
	@Autowired
	private SysUserOrgService sysUserOrgService;
	
	@Override
	public List<SysOrg> selectByTypeOrCode(Map<String, Object> parameterMap) {
		List<SysOrg> list = ((SysOrgMapper) getMapper())
				.selectByTypeOrCode(parameterMap);
		return list;
	}

	/**
	 * Depth-first walk: each child is appended before its own children are fetched, using the
	 * child's org type and orgcode as the next query. Under A with children B and C and with D
	 * under B, nodeList gets B, D, C. Recursion stops only on an empty or null result, so parent
	 * codes must not form a cycle. The lock is reentrant, so selectByTypeOrCode can call this
	 * while already holding it.
	 */
	public synchronized void getNode(Map<String, String> parameterMap) {
		List list = ((SysOrgMapper) getMapper())
				.selectByTypeOrPrdId(parameterMap);
		if (list == null || list.isEmpty()) {
			return;
		} else {
			for (int i = 0; i < list.size(); i++) {
				SysOrg sysOrg = (SysOrg) list.get(i);
				nodeList.add(sysOrg);
				HashMap<String, String> childMap = new HashMap<String, String>();
				childMap.put("orgtype", Short.toString(sysOrg
						.getOrgtype()));
				childMap.put("parentcode", sysOrg.getOrgcode());
				getNode(childMap);
			}
		}
	}
	
	@Override
	public SysOrg findSysOrgByID(String orgtype, String orgCode) {
		Map map = new HashMap<String, Object>();
		map.put("orgtype", orgtype);
		map.put("orgcode", orgCode);
		return ((SysOrgMapper) getMapper()).findSysOrgByID(map);
	}
	
	@Override
	public List<SysOrg> findChildOrgsByTypeAndParentCode(SysOrg sysOrg){
		List<SysOrg> orgList=((SysOrgMapper) getMapper()).findChildOrgsByTypeAndParentCode(sysOrg);
		if(orgList!=null && !orgList.isEmpty()){
			for(SysOrg org:orgList){
				SysUser sysUser=sysUserService.selectByKey(org.getAdminid());
				if(sysUser!=null)
					org.setAdminName(sysUser.getUsername());
			}
			
			return orgList;
		}else
		
		return orgList;
	}
	
	@Override
	public int updateSysOrgIsDel(SysOrg sysOrg){
		try{
			((SysOrgMapper) getMapper()).updateSysOrgIsDel(sysOrg);
		}catch (Exception e) {
			logger.error("修改数据出现异常！", e);
			return 0;
		}
		return 1;
	}
	
	@Override
	public int deleteByOrgCode(SysOrg sysOrg){
		try {
			((SysOrgMapper) getMapper()).deleteByOrgCode(sysOrg);
		} catch (Exception e) {
			logger.error("删除数据出现异常！", e);
			return 0;
		}
		return 1;
	}
	
	@Override
	public int update(SysOrg sysOrg){
		return updateAll(sysOrg);
	}
	
	@Override
	public int save(SysOrg sysOrg){
		
		 return ((SysOrgMapper) getMapper()).insertSysOrg(sysOrg);
	}
	
	@Override
	public synchronized String selectByTypeOrCode(Map<String,Object> parameterMap,String userid) {
		List<SysOrgUtil> endList=new ArrayList<SysOrgUtil>();
		SysOrg sysOrg=null;
		List list=((SysOrgMapper)getMapper()).selectByTypeOrCode(parameterMap);
		if(list!=null && !list.isEmpty()){
			for(int i=0;i<list.size();i++){
				sysOrg=(SysOrg) list.get(i);
				HashMap<String,String>childMap=new HashMap<String, String>();
				childMap.put("orgtype", Short.toString(sysOrg.getOrgtype()));
				childMap.put("parentcode", sysOrg.getOrgcode());
				getNode(childMap);
			}
			list.addAll(nodeList);
			for (int i=0; i < list.size(); i ++) {
				SysOrgUtil sysOrgUtil = new SysOrgUtil();
				SysOrg endSysOrg = (SysOrg)list.get(i);
				sysOrgUtil.setId(endSysOrg.getOrgcode());
				sysOrgUtil.setpId(endSysOrg.getParentcode());
				sysOrgUtil.setName(endSysOrg.getOrgname());
				sysOrgUtil.setOrgType(endSysOrg.getOrgtype()+"");
				SysUserOrg sysUserOrg=new SysUserOrg();
				sysUserOrg.setUserId(userid);
				sysUserOrg.setOrgCode(endSysOrg.getOrgcode());
				sysUserOrg.setOrgType(endSysOrg.getOrgtype()+"");
				List<SysUserOrg> sysUserOrgList=sysUserOrgService.findByOrgTypeAndOrgCodeAndUserId(sysUserOrg);
				if(sysUserOrgList!=null && !sysUserOrgList.isEmpty()){
					sysOrgUtil.setChecked(true);
				}
				endList.add(sysOrgUtil);
			}
		}
		nodeList.clear();
		JSONArray jsonArray =JSONArray.fromObject(endList);
		endList.clear();
		return jsonArray.toString();
	}

	@Override
	public String selectOrgForTree(Map<String, String> map) {
		Example example=new Example(SysOrg.class);
		Example.Criteria criteria=example.createCriteria();
		
		criteria.andEqualTo("orgtype", map.get("orgtype"));
		criteria.andEqualTo("isdel", 0);
		example.setOrderByClause("sortcode asc");
		
		String orgcode="";
		
		String parentcode = map.get("parentcode");
		
		if(map.get("orgcode")!=null){
			orgcode = map.get("orgcode");
		}
		
		
		List<SysOrg> list = selectByExample(example);
		
		List<SysOrgUtil> orgList =new ArrayList<SysOrgUtil>();
		
		for (SysOrg sysOrg :list) {
			SysOrgUtil org = new SysOrgUtil();
			org.setId(sysOrg.getOrgcode());
			org.setName(sysOrg.getOrgname());
			org.setpId(sysOrg.getParentcode());
			org.setOrgType(String.valueOf(sysOrg.getOrgtype()));
			
			if (orgcode.equals(sysOrg.getOrgcode())) {
				org.setChecked(true);
			}else {
				org.setChecked(false);
			}
			if(!StringUtil.isNull(parentcode)) {
				if(sysOrg.getOrgcode().equals(parentcode)) {
					org.setOpen("true");
					org.setChecked(true);
				}
			}
			
			if("1".equals(sysOrg.getOrgcode()) || "2".equals(sysOrg.getOrgcode()) || "3".equals(sysOrg.getOrgcode()) || "4".equals(sysOrg.getOrgcode())) {
				//给这几个默认展开
				org.setOpen("true");
			}
			
			orgList.add(org);
		}
		
		JSONArray jsonArray =JSONArray.fromObject(orgList);
		
		return jsonArray.toString();
		
		
	}

	@Override
	public Page<SysOrg> selectOrg4Page(Map<String, String> map, PageUtil pageUtil) {
		// PageHelper.startPage applies to the next mapper query on the same thread, so it must
		// stay directly before the query. selectInteractionOrg4Page follows the same rule.
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		return ((SysOrgMapper)getMapper()).selectOrg4Page(map);
	}

	@Override
	public Page<SysOrg> selectOrg4PageIncludeMy(Map<String, String> map, PageUtil pageUtil) {
		Example example = new Example(SysOrg.class);
		Example.Criteria criteria = example.createCriteria();
		List<Example.Criteria> criteriaList = new ArrayList<Example.Criteria>();
		criteriaList.add(criteria);
		String area = map.get("area");  // 按电话/邮箱/链接标记追加筛选条件
		String key = map.get("key");
		// 防止查询条件下把自己的数据过滤掉
		if (StringUtil.isNull(key) && map.get("orgcode") != null) {
			criteria.andEqualTo("parentcode", map.get("orgcode"));
			Example.Criteria ownCriteria = example.or();
			ownCriteria.andEqualTo("orgcode", map.get("orgcode"));
			criteriaList.add(ownCriteria);
		}
		for (Example.Criteria c : criteriaList) {
			c.andEqualTo("orgtype", map.get("orgtype"));
			if(map.get("key")!=null){
				// The key is wrapped in % on both sides, so "town" matches any orgname containing
				// it.
				c.andCondition("orgname like",
						"%"+map.get("key")+"%");
			}
			// Area values other than istel, isemail and islink add no flag condition.
			if(!StringUtils.isEmpty(area)){
				if("istel".equals(area)){
					c.andEqualTo("istel", 1);
				}else if("isemail".equals(area)){
					c.andEqualTo("isemail", 1);
				}else if("islink".equals(area)){
					c.andEqualTo("islink", 1);
				}
			}
		}
        
		// startPage and orderBy must come right before selectByExample, which is why its result
		// can be cast to Page.
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		PageHelper.orderBy("sortcode asc");
		return (Page<SysOrg>) selectByExample(example);
	}

	@Override
	public SysOrg selectByOrgCode(String orgcode) {
		return ((SysOrgMapper)getMapper()).selectByOrgCode(orgcode);
	}

	@Override
	public List<SysOrg> selectOrgByOrgCodes(List<String> orgCodes) {
		return ((SysOrgMapper)getMapper()).selectOrgByOrgCodes(orgCodes);
	}

	@Override
	public List<SysOrg> selectSysOrgByParentCode(String parentcode) {
		return ((SysOrgMapper)getMapper()).selectSysOrgByParentCode(parentcode);
	}

	@Override
	public String selectInteractionOrgForTree(Map<String, String> map) {
		Page page =	((SysOrgMapper) getMapper()).selectInteractionOrg4Page(map);
		
		String orgcode="";
		
		String parentcode = "";
		
		if(map.get("orgcode")!=null){
			orgcode = map.get("orgcode");
			parentcode = orgcode;
		}
		
		List<SysOrgUtil> orgList =new ArrayList<SysOrgUtil>();
		SysOrg rootOrg = new SysOrg();
		rootOrg.setOrgtype((short)3);  // 默认为镇级交互机构
		rootOrg.setOrgcode(orgcode);
		rootOrg.setParentcode("-1");
		rootOrg.setOrgname("政民互动");
		page.add(rootOrg);

		for (Iterator iterator = page.iterator(); iterator.hasNext();) {
			SysOrg sysOrg =(SysOrg) iterator.next();
			
			SysOrgUtil org = new SysOrgUtil();
			org.setId(sysOrg.getOrgcode());
			org.setName(sysOrg.getOrgname());
			org.setpId(sysOrg.getParentcode());
			org.setOrgType(String.valueOf(sysOrg.getOrgtype()));
			if (orgcode.equals(sysOrg.getOrgcode())) {
				org.setChecked(true);
			}else {
				org.setChecked(false);
			}
			if(!StringUtil.isNull(parentcode)) {
				if(sysOrg.getOrgcode().equals(parentcode)) {
					org.setOpen("true");
					org.setChecked(true);
				}
			}
			if ("4".equals(sysOrg.getOrgcode())) {
				// 机构4默认展开
				org.setOpen("true");
			}
			
			orgList.add(org);
		}
		
		JSONArray jsonArray =JSONArray.fromObject(orgList);
		
		return jsonArray.toString();
	}
	@Override
	public String selectInteractionOrgForTree2(Map<String, String> map) {
		Page<SysOrg> page =	((SysOrgMapper) getMapper()).selectInteractionOrg5Page(map);
		
		
		String orgcode="";
		
		String parentcode = "";
		
		if(map.get("orgcode")!=null){
			orgcode = map.get("orgcode");
			parentcode = orgcode;
		}
		
		List<SysOrgUtil> orgList =new ArrayList<SysOrgUtil>();

		for (Iterator<SysOrg> iterator = page.iterator(); iterator.hasNext();) {
			SysOrg sysOrg = iterator.next();
			
			SysOrgUtil org = new SysOrgUtil();
			org.setId(sysOrg.getOrgcode());
			org.setName(sysOrg.getOrgname());
			org.setpId(sysOrg.getParentcode());
			org.setOrgType(String.valueOf(sysOrg.getOrgtype()));
			if (orgcode.equals(sysOrg.getOrgcode())) {
				org.setChecked(true);
			}else {
				org.setChecked(false);
			}
			if(!StringUtil.isNull(parentcode)) {
				if(sysOrg.getOrgcode().equals(parentcode)) {
					org.setOpen("true");
					org.setChecked(true);
				}
			}
			if ("4".equals(sysOrg.getOrgcode())) {
				// 机构4默认展开
				org.setOpen("true");
			}
			if ("政民互动".equals(sysOrg.getOrgname())) {
				org.setChecked(true);
				org.setOpen("true");
			}
			orgList.add(org);
		}
		
		JSONArray jsonArray =JSONArray.fromObject(orgList);
		
		return jsonArray.toString();
	}

	@Override
	public Page<SysOrg> selectInteractionOrg4Page(Map<String, String> map, PageUtil pageUtil) {
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		return ((SysOrgMapper) getMapper()).selectInteractionOrg4Page(map);
	}
	
	
}
