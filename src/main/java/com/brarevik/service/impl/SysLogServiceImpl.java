/*
 * Reads, saves and archives system log records through the inherited mapper, cast to SysLogMapper.
 * Export loads the logs before the cutoff month and groups them into one text file per calendar
 * month under the given path. It deletes those rows from the database only if no file write or
 * close failed.
 */
package com.brarevik.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.brarevik.mapper.SysLogMapper;
import com.brarevik.model.SysLog;
import com.brarevik.service.SysLogService;
import com.brarevik.util.PageUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("sysLogService")
public class SysLogServiceImpl extends BaseService<SysLog> implements SysLogService {
	
	private Logger logger = Logger.getLogger(SysLogServiceImpl.class);

	/* (non-Javadoc)
	 * @see com.brarevik.service.SysLogService#selectSysLogList(java.util.Map, com.brarevik.util.PageUtil)
	 */
	@Override
	public Page<SysLog> selectSysLogList(Map<String, Object> paramMap,
			PageUtil pageUtil) {
		// PageHelper pages the next query run on this thread, so startPage must come directly
		// before the mapper call, and the returned list is a Page that can be cast.
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		return  (Page<SysLog>) ((SysLogMapper)this.getMapper()).selectSysLogList(paramMap);
	}

	/* (non-Javadoc)
	 * @see com.brarevik.service.SysLogService#save(com.brarevik.model.SysLog)
	 */
	@Override
	public int save(SysLog sysLog) {
		return ((SysLogMapper)this.getMapper()).save(sysLog);
	}

	/**
	 * 根据截止时期将该时期之前的日志导出
	 * @param endMonth 导出日志的结束月份
	 * @param logPath 日志导出路径
	 */
	@Override
	public void exportLog(String endMonth, String logPath) {
		// endMonth is passed unchanged to both the selection and the later deletion, so both use
		// the same cutoff.
		List<SysLog> logs = ((SysLogMapper)this.getMapper()).selectSysLogListByLessThanAddTime(endMonth);
		FastDateFormat format = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
		
		Map<String, List<SysLog>> map = new HashMap<String, List<SysLog>>();
		
		// A null result skips both writing and deletion. An empty list writes no files but still
		// reaches the deletion with exported true.
		if (null != logs) {
			for (int i = 0; i < logs.size(); i++) {
				SysLog log = logs.get(i);
				// 取出时间
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(log.getAddtime());
				String year = String.valueOf(calendar.get(Calendar.YEAR));
				// Calendar months count from zero, hence the +1. A log added in month 3 of year Y
				// gets month "03" and the path "/Y/Y03.txt" under logPath.
				int monthNumber = calendar.get(Calendar.MONTH) + 1;
				String month = "";
				if (monthNumber < 10) {
					month = "0" + monthNumber;
				} else {
					month = String.valueOf(monthNumber);
				}
				String path = "/" + year + "/" + year + month + ".txt";
				// Logs keep their query order inside each month's list.
				if (map.containsKey(path)) {
					List<SysLog> monthLogs = map.get(path);
					monthLogs.add(log);
					map.put(path, monthLogs);
				} else {
					List<SysLog> monthLogs = new ArrayList<SysLog>();
					monthLogs.add(log);
					map.put(path, monthLogs);
				}
			}
			// Any failure on any file clears this flag and so blocks the deletion.
			boolean exported = true;
			for (String key : map.keySet()) {
				FileWriter fileWriter = null;
				try {
					File logFilePath = new File(logPath + key);
					// Missing year folders are created before the file is opened.
					if (!logFilePath.getParentFile().exists()) {
						logFilePath.getParentFile().mkdirs();
					}
					if (!logFilePath.exists()) {
						logFilePath.createNewFile();
					}
					// FileWriter is opened without append mode, so an existing month file is
					// overwritten.
					fileWriter = new FileWriter(logFilePath);
					List<SysLog> list = map.get(key);
					for (SysLog sysLog : list) {
						// Each record becomes one space-separated line ending in CRLF, and a null
						// field prints as "null".
						StringBuilder line = new StringBuilder();
						line.append(sysLog.getLogid() + " ");
						line.append(sysLog.getLogtype() + " ");
						line.append(sysLog.getUserid() + " ");
						line.append(sysLog.getUsername() + " ");
						line.append(sysLog.getUserip() + " ");
						
						line.append(sysLog.getLogmemo() + " ");
						line.append(format.format(sysLog.getAddtime()) + "\r\n");
						fileWriter.write(line.toString());
					}
				} catch (IOException e) {
					exported = false;
					logger.error("导出日志文件出现异常!", e);
				} finally {
					// Closing in finally releases the file even when a write threw. A failed flush
					// or close also counts as a failed export.
					if (null != fileWriter) {
						try {
							fileWriter.flush();
							fileWriter.close();
						} catch (IOException e) {
							exported = false;
							logger.error("导出日志文件出现异常!", e);
						}
					}
				}
			}
			// 各月文件都写成功后，删除该时期之前的日志
			if (exported) {
				((SysLogMapper)this.getMapper()).deleteSysLogsByLessThanAddTime(endMonth);
			}
		}
	}

}
