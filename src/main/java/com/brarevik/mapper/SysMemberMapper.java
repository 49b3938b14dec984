/*
 * SysMember data access: tk.mybatis generic CRUD plus custom statements for lookups by name,
 * mobile and password, profile and password updates, permission checks and paged searches.
 * Parameters arrive in three ways: a whole SysMember whose properties the statement reads, a Map
 * whose keys it reads, or single values named with @Param so the statement can refer to them by
 * name. Paged searches return a PageHelper Page, which is a List that also carries paging totals.
 */
package com.brarevik.mapper;

import com.github.pagehelper.Page;
import com.brarevik.model.SysMember;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SysMemberMapper extends BaseMapper<SysMember> {
    /**
     * MyBatis turns the statement's single result into this boolean, and the Map supplies the
     * string keys the statement reads.
     */
    public boolean checkMemberFuns(Map<String, String> map);

    public void reSetSysMemberMessage(SysMember sysMember);

    public void updatePassword(SysMember sysMember);

    public SysMember findBySysMemberId(String tid);

    public SysMember findMemberByNameAndPwd(SysMember sysMember);

    public List<SysMember> findMemberByMobileAndPwd(SysMember sysMember);

    /**
     * This is the single-result twin of the list lookup above. MyBatis throws
     * TooManyResultsException if the statement returns more than one row, so use it only when one
     * match is certain.
     */
    public SysMember findMemberByMobileAndPwd1(SysMember sysMember);

    public void saveMember(SysMember sysMember);

    /**
     * The argument is bound under the name membername. A lookup that matches more than one row
     * raises TooManyResultsException.
     */
    public SysMember selectByName(@Param("membername") String userName);

    public SysMember findNormalMemberByID(String id);

    public void updateMemberAll(SysMember sysMember);

    public void updateActiveTime(SysMember sysMember);

    public List<SysMember> selectBySafe(@Param("safeType") String safeType, @Param("safeKey") Short safeKey, @Param("safeValue") String safeValue);

    public SysMember getSysMember(String tid);

    /**
     * PageHelper fills the Page with one page of rows plus totals only when a page is started on
     * the same thread just before this call.
     */
    public Page<SysMember> selectSysMember(Map<String, String> map);

    //缺省字段更新
    public int updateMember(SysMember SysMember);

    public SysMember selectByMobile(@Param("mobile") String mobile);

    public int updatePasswordByMobile(@Param("mobile") String mobile, @Param("password") String password);

    /** 根据身份证号和工单号查询用户信息*/
    public Map<String,Object> selectByMemberidAndRankid (@Param("memberid")String memberid, @Param("rankid")String rankid);

    /** 根据身份证号码、工单号查询数据 */
    public SysMember selectByRankIdcard (@Param("idcard")String idcard, @Param("rankid")String rankid);
    /** 根据手机号、工单号查询数据 */
    public List<Map<String,Object>> selectByRankidAndMobile (@Param("rankid")String rankid, @Param("mobile")String mobile);
}
