package com.brarevik.service;

import com.brarevik.model.SysMemberFuns;

import java.util.List;

/**
 * @description 会员权限接口
 *
 */
public interface SysMemberFunsService extends IService<SysMemberFuns> {
	
	/**
     * 获取会员的权限编码 
     * @param memberId
     * @return
     */
    List<SysMemberFuns> findBySysMemberFunsId(String memberId);

}
