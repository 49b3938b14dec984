/*
 * SysMemberLog data access: the inherited generic CRUD plus a custom save that returns an int
 * result.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysMemberLog;

public interface SysMemberLogMapper extends BaseMapper<SysMemberLog> {
    public int save(SysMemberLog sysMemberLog);
}
