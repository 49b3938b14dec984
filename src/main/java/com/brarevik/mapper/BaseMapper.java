/*
 * Common parent for the mappers below; it inherits tk.mybatis generic CRUD methods, which build
 * their SQL from each entity's annotations.
 */
package com.brarevik.mapper;

import tk.mybatis.mapper.common.Mapper;

public interface BaseMapper<T> extends Mapper<T>{
}
