/*
 * SysLog data access: the inherited generic CRUD plus custom statements that take a filter map, an
 * entity to save, or an addTime value passed as a string.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysLog;

import java.util.List;
import java.util.Map;

public interface SysLogMapper extends BaseMapper<SysLog> {
    public List<SysLog> selectSysLogList(Map<String, Object> map);

    public int save(SysLog sysLog);

    List<SysLog> selectSysLogListByLessThanAddTime(String addTime);
    int deleteSysLogsByLessThanAddTime(String addTime);
}
