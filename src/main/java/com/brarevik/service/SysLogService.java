/*
 * Service contract for system log records: paged listing by a parameter map, export of logs older
 * than a cutoff month, and saving one record.
 */
package com.brarevik.service;

import com.github.pagehelper.Page;
import com.brarevik.model.SysLog;
import com.brarevik.util.PageUtil;

import java.util.Map;

public interface SysLogService extends IService<SysLog> {
	public Page<SysLog> selectSysLogList(Map<String,Object> paramMap, PageUtil pageUtil);
	
	/**
	 * 根据截止时期将该时期之前的日志导出
	 * @param endMonth
	 * @param logPath
	 */
	public void exportLog(String endMonth, String logPath);
	
	public int save(SysLog sysLog);

}
