/*
 * Generic base for services: Spring injects the common tk.mybatis Mapper that matches the entity
 * type T, and each method forwards one call to it and returns the mapper's result unchanged.
 * Subclasses cast getMapper() to their own mapper type for extra queries.
 */
package com.brarevik.service.impl;

import com.brarevik.service.IService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import tk.mybatis.mapper.common.Mapper;

/**
 * 服务层基类，按实体类型注入通用Mapper
 */
public abstract class BaseService<T> implements IService<T> {

	@Autowired
	protected Mapper<T> mapper;

	public Mapper<T> getMapper() {
		return mapper;
	}

	@Override
	public T selectByKey(Object key) {
		return mapper.selectByPrimaryKey(key);
	}

	@Override
	public int save(T model) {
		return mapper.insert(model);
	}

	/**
	 * Makes the same call as insertSelective below; both leave null fields out of the insert.
	 */
	@Override
	public int saveNotNull(T model) {
		return mapper.insertSelective(model);
	}

	@Override
	public int delete(Object key) {
		return mapper.deleteByPrimaryKey(key);
	}

	@Override
	public int updateAll(T model) {
		return mapper.updateByPrimaryKey(model);
	}

	@Override
	public int updateNotNull(T model) {
		return mapper.updateByPrimaryKeySelective(model);
	}

	@Override
	public List<T> selectByExample(Object example) {
		return mapper.selectByExample(example);
	}

	@Override
	public int insertSelective(T model) {
		return mapper.insertSelective(model);
	}
}
