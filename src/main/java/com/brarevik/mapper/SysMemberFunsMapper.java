/*
 * SysMemberFuns data access: the inherited generic CRUD plus one list lookup keyed by a single id
 * string.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysMemberFuns;

import java.util.List;

public interface SysMemberFunsMapper extends BaseMapper<SysMemberFuns> {
    public List<SysMemberFuns> findBySysMemberFunsId(String tid);
}
