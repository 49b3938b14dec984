package com.brarevik.service;

import com.github.pagehelper.Page;
import com.brarevik.model.SysMember;
import com.brarevik.util.PageUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public interface SysMemberService extends IService<SysMember> {
	public SysMember getSysMember(String id);
	
	public boolean checkMemberFuns(String memberID,String funsCode);

	/**
     * 查找正常的会员信息，不查询密码信息
     * @param id
     * @return
     */
    public SysMember findNormalMemberByID(String id);
    
    /**
     * 重新设置会员登录密码等信息
     * @param sysMember
     */
    public void reSetSysMemberMessage(SysMember sysMember);
    
	public void resetPassword(SysMember member);
	
	/**
	 * Login lookup treats a null result as no logged-in member and builds no member info.
	 */
	public SysMember findBySysMemberId(String memberId);
	
	
	/**
     * 验证是否可以登录，是返回true，并把部分信息设置进session，否返回false
     * @param session
     * @param request
     * @param memberName
     * @return
     */
    public boolean getCanOrNotLogin(HttpSession session,
            HttpServletRequest request, HttpServletResponse response, String memberName);

    /**
     * 验证登录信息
     * @param session
     * @param request
     * @param sysMember
     * @return
     */

    public Map<Integer, String> checkLogin(HttpSession session,
            HttpServletRequest request, HttpServletResponse response,
            SysMember sysMember, boolean updateVisitTimes, String prePassword, Boolean isEnctype);

    /**
     * 通过会员用户角色获得登陆会员信息
     * @param userName
     * @param password
     * @return
     */
    public SysMember getMemberByNameAndPwd(String userName, String password);
    
    /**
     * Returns a list, so several members may match one mobile and password. The 1 variant returns
     * a single member instead.
     */
    public List<SysMember> getMemberByMobileAndPwd(String userName, String password);
    
    public SysMember getMemberByMobileAndPwd1(String userName, String password);

	/**
	 * This overload also takes the session, a code and the login IP, and returns a String. The
	 * other saveMember takes only the member and returns nothing.
	 */
	public String saveMember(SysMember member, HttpSession session, String code, String loginIp);

	/**
     * 会员名取得给定会员
     * @param name
     * @return
     */
    public SysMember selectByName(String name);


    /**
     * Identifies the user by id and takes the old and new passwords as plain arguments. The result
     * comes back as a String.
     */
    public String updatePwd(String oldPwd, String newPwd, String userId);

    public void updateMemberAll(SysMember record);
	
	public void updateActiveTime(SysMember member);
	
	/**
	 * safeStatus is a Short, so callers pass a boxed value and may pass null.
	 */
	public List<SysMember> selectBySafe(String mobile, Short safeStatus, String safeType);
	
	public Page<SysMember> selectSysMember(String status, String searchName, PageUtil pageUtil);
	
	/**
	 * 
	 * <p>Title: saveMember</p> 
	 * <p>Description: web端保存对象</p> 
	 * @param member
	 *
	 */
	public void saveMember(SysMember member);
	
	/**
	 * 
	 * <p>Title: selectByMobile</p> 
	 * <p>Description: 根据手机号 找到对应数据</p> 
	 * @param mobile
	 * @return
	 *
	 */
	public SysMember selectByMobile(String mobile);
	
	
	/**
     * 手机修改密码
     * @param password
     * @param mobile
     * @return
     */
    public int updatePasswordByMobile(String password, String mobile);
    
    /**
     * 更新锁定状态和接口卡回答问题错误次数
     * @param memberId
     * @param keyPassword
     * @return
     */
    public Map<String,Object> selectByMemberidAndRankid(String memberId,String keyPassword);
    
    /**
	 * 根据卡号和身份证找会员
	 * @param memberid
	 * @param idcard
	 * @return
	 */
	public SysMember selectByRankIdcard(String memberid,String idcard);
}
