/*
 * Spring service that looks up a member's permission records by casting the inherited mapper to
 * SysMemberFunsMapper and handing the query to it unchanged.
 */
package com.brarevik.service.impl;

import com.brarevik.mapper.SysMemberFunsMapper;
import com.brarevik.model.SysMemberFuns;
import com.brarevik.service.SysMemberFunsService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("sysMemberFunsService")
public class SysMemberFunsServiceImpl extends BaseService<SysMemberFuns> implements SysMemberFunsService{
	
	@Override
	public List<SysMemberFuns> findBySysMemberFunsId(String memberId) {
		return ((SysMemberFunsMapper)this.getMapper()).findBySysMemberFunsId(memberId);
	}

}
