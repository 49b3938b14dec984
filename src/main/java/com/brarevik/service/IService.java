package com.brarevik.service;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 父接口
 */
@Service
public interface IService<T> {

    /**
     * 根据主键字段查询
     *  这里泛型使用的是Object，当方法中没有传入参数或者参数为String、Integer、Long的时候使用
     *  如果有多个主键或者主键为实体类，可以传入model处理
     * @param key
     * @return T
     */
    T selectByKey(Object key);

   /**
     * 保存一个实体，null的属性也会保存，不会使用数据库默认值
     * @param model
     * @return
     */
    int save(T model);

   /**
     * 保存一个实体，null的属性不会保存，会使用数据库默认值
     * @param model
     * @return
     */
    int saveNotNull(T model);
   
   /**
    * 根据主键删除
    * @param key
    * @return
    *
    */
   int delete(Object key);

   /**
    * 根据主键更新全部字段值
    * @param model
    * @return
    *
    */
   int updateAll(T model);
     
   /**
    * 根据主键更新属性不为null的值
    * @param model
    * @return
    *
    */
   int updateNotNull(T model);

     /**
    * 根据条件查询列表
    * @param example
    * @return
    *
    */
   List<T> selectByExample(Object example);

   /**
    * 插入一个实体，只插入不为null的属性
    * @param model
    * @return
    *
    */
   int insertSelective(T model);
}
