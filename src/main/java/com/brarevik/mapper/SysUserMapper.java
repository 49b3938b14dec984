/*
 * SysUser data access: generic CRUD plus custom statements for permission checks, listing by org,
 * soft and hard deletion, duplicate-name checks, password reset, login lookup and two list
 * searches. For the primitive boolean and int returns, MyBatis throws if the statement yields no
 * value, so each such statement must produce exactly one. Parameters are a SysUser, a Map of
 * strings, or single values named by @Param.
 */
package com.brarevik.mapper;

import com.brarevik.model.SysUser;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SysUserMapper extends BaseMapper<SysUser> {
    public boolean checkUserPermit(Map<String, String> map);

    public List<SysUser> selectUserByOrgCode(Map<String, String> map);

    /**
     * sys_user表更新userid为传入值的实体的isdel字段为1
     */
    public void updateUserIsDel(SysUser sysUser);

    /**
     * sys_user_org表中删除
     */
    public void delUser(SysUser sysUser);

    /**
     * The raw Map parameter means the statement reads whatever keys the caller puts into it.
     */
    public SysUser findSysUserByID(Map map);
    public int insertSysUser(SysUser sysUser);
    public int updateUser(SysUser sysUser);
    /**
     * 校验用户名的重复
     * @param userName 校验用userName
     * @return 校验结果 0：未重复，反之重复
     */
    public int verifyDuplicateUserName(String userName);

    /**
     * 重置密码
     */
    public void resetPassword(SysUser sysUser);

    /**
     * Because the return type is declared as List, a PageHelper Page returned here is seen only
     * through the List interface. Cast it to Page to read the totals.
     */
    public List<SysUser> selectUser4Page(Map<String, String> map);

    public List<SysUser> selectUser5Page(Map<String, String> map);

    public SysUser findUserByNameAndPwd(SysUser sysUser);

    /** 根据用户ID查询用户信息（假删除的不查）*/
    public SysUser findNormalUserByID(String userid);

    public List<SysUser> findSysUserByName(String fullName);

    /**
     * 是否需要与服务器校验修改时间
     * @return true:需要与服务器交互 false：不需要与服务器校验
     */
    boolean ifModifiedTime(@Param("userid")String userid);

    /**
     * 根据用户id查询用户是否可以聊天
     * @return 1:存在 0：不存在
     */
    int selectIsChatUser(@Param("userid") String userid);

    /**根据usserid 预置用户id查询用户*/
    SysUser getUserByUserIdAndPreUserId(@Param("userid")String userid,@Param("preUserId")String preuserid);

    int findUserPK(@Param("userid")String userid, @Param("pubkey") String pubkey);
}
