/*
 * Spring service that saves member log records by casting the inherited mapper to
 * SysMemberLogMapper and returning its save result unchanged.
 */
package com.brarevik.service.impl;

import com.brarevik.mapper.SysMemberLogMapper;
import com.brarevik.model.SysMemberLog;
import com.brarevik.service.SysMemberLogService;

import org.springframework.stereotype.Service;

@Service("sysMemberLogService")
public class SysMemberLogServiceImpl extends BaseService<SysMemberLog> implements SysMemberLogService{
	
	@Override
	public int save(SysMemberLog sysMemberLog) {
		return ((SysMemberLogMapper)this.getMapper()).save(sysMemberLog);
	}

}
