/*
 * Manages role-permission records on top of a generic base service. Lookups by org type, role and
 * app code build a tk.mybatis Example, while bulk saves go through the inherited save. Deletes and
 * user-scoped queries cast the inherited mapper to SysRolePermitMapper to reach its custom
 * statements. saveList1 instead builds its own SqlSessionFactory from a classpath resource and
 * runs inserts plus one delete in a single manually committed session.
 */
package com.brarevik.service.impl;

import com.brarevik.mapper.SysRolePermitMapper;
import com.brarevik.model.SysRolePermit;
import com.brarevik.model.SysUser;
import com.brarevik.service.SysRolePermitService;
import com.brarevik.service.SysUserService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.StringUtil;

@Service("sysRolePermitService")
public class SysRolePermitServiceImpl extends BaseService<SysRolePermit> implements
		SysRolePermitService {
	
	private final Logger logger = Logger.getLogger(SysRolePermitServiceImpl.class);
	@Autowired
	private SysUserService sysUserService;
	
	@Override
	public List<SysRolePermit> selectByOrgAndRole(Short orgtype,String rolecode,String appcode) {
		
		Example example=new Example(SysRolePermit.class);
		Example.Criteria criteria=example.createCriteria();
		// All three filters must be non-empty, or an empty list is returned without querying;
		// orgtype is dereferenced here, so it must be non-null.
		if (StringUtil.isNotEmpty(orgtype.toString())&&StringUtil.isNotEmpty(rolecode)&&StringUtil.isNotEmpty(appcode)) {
			criteria.andEqualTo("orgtype",orgtype);
			criteria.andEqualTo("rolecode", rolecode);
			criteria.andEqualTo("appcode", appcode);
			return selectByExample(example);
		}
		return new ArrayList<SysRolePermit>();
	}
	
	@Override
	public void saveList(List<SysRolePermit> rolePermitList) {
		for (SysRolePermit rolePermit : rolePermitList) {
			// Saves run in list order, one base-service call per element; an empty list saves
			// nothing.
			super.save(rolePermit);
		}
	}
	

	@Override
	public void del(SysRolePermit rolePermit) {
		((SysRolePermitMapper) mapper).delRolePermit(rolePermit);
	}
	
	//事务管理
	/**
	 * 使用mybatis手动提交事务：保存权限列表并删除指定权限后统一commit
	 * @param rolePermitList
	 * @param sysRolePermit
	 */
	@Override
	public void saveList1(List<SysRolePermit> rolePermitList,SysRolePermit sysRolePermit) {
		String resource="applicationContext.xml";
		InputStream inputStream=null;
		try {
			inputStream=Resources.getResourceAsStream(resource);
		} catch (IOException e) {
			logger.error("加载applicationContext.xml文件出现异常！",e);
		}
		SqlSessionFactory sqlSessionFactory=new SqlSessionFactoryBuilder().build(inputStream);
		// openSession() with no arguments does not auto-commit, so nothing persists until commit
		// below, and closing an uncommitted session discards the inserts and delete.
		SqlSession session=sqlSessionFactory.openSession();
		
		try {
			SysRolePermitMapper mapper=session.getMapper(SysRolePermitMapper.class);
			for (SysRolePermit p : rolePermitList) {
				mapper.saveRolePermit(p);
			}
			// The delete runs after every insert, inside the same session, so both become visible
			// together at commit.
			mapper.delRolePermit(sysRolePermit);
			session.commit();
		} finally{
			session.close();
		}	
	}

	@Override
	public List<Map> selectByUserid(String userid) {
		SysUser user=sysUserService.findUserById(userid);
		// The user's own org type is looked up first, then the query runs with an empty app code.
		return selectByOrgTypeAndUserId(user.getOrgtype(), userid, "");
	}


	@Override
	public List<Map> selectByOrgTypeAndUserId(int orgtype, String userid,
			String appcode) {
		Map<String, String> map=new HashMap<String, String>();
		// The map holds only strings, so orgtype is converted, e.g. 3 becomes "3".
		map.put("orgtype", String.valueOf(orgtype));
		map.put("userid", userid);
		map.put("appcode", appcode);
		
		return ((SysRolePermitMapper)getMapper()).selectByOrgTypeAndUserId(map);
	}
	
}
