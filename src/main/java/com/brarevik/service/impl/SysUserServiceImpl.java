/*
 * Implements system user accounts on the generic mapper, which is cast to SysUserMapper for
 * user-specific queries. On success, checkLogin and checkAutoLogin both end in the private login
 * helper, which bumps the visit count, writes the LoginUserId cookie, stores the LoginUserInfo
 * from CommonLoginService in the session and logs the success. Every failure is also logged
 * through saveLoginLog. Both methods return an integer-keyed map in which 0 holds the failure
 * text, 1 marks success and 2 carries an optional password hint.
 */
package com.brarevik.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.brarevik.common.LogTypeConstat;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.mapper.SysUserMapper;
import com.brarevik.model.SysLog;
import com.brarevik.model.SysUser;
import com.brarevik.service.CommonLoginService;
import com.brarevik.service.SysLogService;
import com.brarevik.service.SysUserService;
import com.brarevik.util.CookieUtil;
import com.brarevik.util.IPUtil;
import com.brarevik.util.PageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统用户服务层实现
 */
@Service("sysUserService")
public class SysUserServiceImpl extends BaseService<SysUser> implements SysUserService {

	@Autowired
	private CommonLoginService commonLoginService;
	@Autowired
	private SysLogService sysLogService;

	/**
	 * Works only when the injected Mapper<SysUser> bean is a SysUserMapper.
	 */
	private SysUserMapper getUserMapper() {
		return (SysUserMapper) getMapper();
	}

	@Override
	public SysUser getSysUser(String userId) {
		return selectByKey(userId);
	}

	/**
	 * 用户角色是否拥有权限码
	 * 
	 * @param userId
	 *            用户ID
	 * @param orgType
	 *            用户单位类型
	 * @param permitCode
	 *            权限码
	 */
	@Override
	public boolean checkUserPermit(String userId, String orgType, String permitCode) {
		// The map keys userid, orgtype and permitcode are the names the mapper query receives.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userId);
		map.put("orgtype", orgType);
		map.put("permitcode", permitCode);
		return getUserMapper().checkUserPermit(map);
	}

	@Override
	public SysUser findSysUserByID(String userId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userId);
		return getUserMapper().findSysUserByID(map);
	}

	@Override
	public SysUser findNormalUserByID(String userId) {
		return getUserMapper().findNormalUserByID(userId);
	}

	@Override
	public int savaUser(SysUser sysUser) {
		// An empty ID is replaced by a random UUID without hyphens (32 hex characters), and a null
		// password is hashed as an empty string.
		if (StringUtils.isEmpty(sysUser.getUserid())) {
			sysUser.setUserid(UUID.randomUUID().toString().replace("-", ""));
		}
		sysUser.setPassword(DigestUtils.md5Hex(StringUtils.defaultString(sysUser.getPassword())));
		return getUserMapper().insertSysUser(sysUser);
	}

	@Override
	public int updateUser(SysUser sysUser) {
		return getUserMapper().updateUser(sysUser);
	}

	@Override
	public int verifyDuplicateUserName(String userName) {
		return getUserMapper().verifyDuplicateUserName(userName);
	}

	/**
	 * 修改用户密码，同时记录密码修改时间
	 */
	@Override
	public void updatePassword(SysUser sysUser) {
		// Expects plain text in the password field and hashes it before the update.
		sysUser.setPassword(DigestUtils.md5Hex(sysUser.getPassword()));
		getUserMapper().resetPassword(sysUser);
	}

	@Override
	public SysUser findUserById(String userId) {
		return findSysUserByID(userId);
	}

	@Override
	public Page<SysUser> selectUser4Page(Map<String, String> param, PageUtil pageUtil) {
		// startPage binds paging to the next query on this thread, which is what lets the mapper
		// result be cast to Page.
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		return (Page<SysUser>) getUserMapper().selectUser4Page(param);
	}

	@Override
	public Page<SysUser> selectUser5Page(Map<String, String> param, PageUtil pageUtil) {
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		return (Page<SysUser>) getUserMapper().selectUser5Page(param);
	}

	@Override
	public int updateUserIsDel(String userId, String isDel) {
		SysUser sysUser = new SysUser();
		sysUser.setUserid(userId);
		// isDel must be a decimal integer string such as 0 or 1; anything else throws
		// NumberFormatException before the update. The method returns 1 whatever the update
		// affected.
		sysUser.setIsdel(Integer.valueOf(isDel));
		getUserMapper().updateUserIsDel(sysUser);
		return 1;
	}

	/**
	 * 删除用户的单位关联和用户本身
	 */
	@Override
	public void delUser(String userId) {
		SysUser sysUser = new SysUser();
		sysUser.setUserid(userId);
		// The mapper's delUser runs before the primary-key delete of the user row.
		getUserMapper().delUser(sysUser);
		delete(userId);
	}

	@Override
	public boolean getCanOrNotLogin(HttpSession session, HttpServletRequest request, HttpServletResponse response,
			String userName) {
		List<SysUser> list = getUserMapper().findSysUserByName(userName);
		// Several users may share a name; a login is possible if any one of them has isdel 0.
		for (SysUser sysUser : list) {
			if (sysUser.getIsdel() == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Map<Integer, String> checkLogin(HttpSession session, HttpServletRequest request,
			HttpServletResponse response, SysUser sysUser, boolean updateVisitTimes, String prePassword) {
		Map<Integer, String> result = new HashMap<Integer, String>();
		SysUser loginUser = null;
		// Both failure branches leave loginUser null and fall through to the shared logging below.
		if (StringUtils.isEmpty(sysUser.getUsername()) || StringUtils.isEmpty(sysUser.getPassword())) {
			result.put(0, "用户名和密码不能为空");
		} else {
			loginUser = getUserByNameAndPwd(sysUser.getUsername(), DigestUtils.md5Hex(sysUser.getPassword()));
			if (loginUser == null) {
				result.put(0, "用户名或密码错误");
			}
		}
		if (loginUser == null) {
			// Logs the submitted object, so the row carries the typed name and whatever ID it
			// holds, which is empty when null.
			saveLoginLog(request, sysUser, "用户登录失败：" + result.get(0));
			return result;
		}
		// login may already have put the password-age hint under key 2; the default-password check
		// below then overwrites it, so only one hint reaches the page.
		login(session, request, response, loginUser, updateVisitTimes, result);
		result.put(1, loginUser.getUserid());
		// Compares the plain submitted text with the default, so submitting exactly the default
		// value yields the change-password hint.
		if (sysUser.getPassword().equals(prePassword)) {
			result.put(2, "您使用的是默认密码，请修改密码");
		}
		return result;
	}

	@Override
	public SysUser getUserByNameAndPwd(String userName, String password) {
		SysUser sysUser = new SysUser();
		sysUser.setUsername(userName);
		sysUser.setPassword(password);
		return getUserMapper().findUserByNameAndPwd(sysUser);
	}

	@Override
	public boolean ifModifiedTime(String userId) {
		return getUserMapper().ifModifiedTime(userId);
	}

	@Override
	public int selectIsChatUser(String userId) {
		return getUserMapper().selectIsChatUser(userId);
	}

	@Override
	public Map<Integer, String> checkAutoLogin(HttpSession session, HttpServletRequest request,
			HttpServletResponse response, String userId, boolean updateModifyTime, String userPage) {
		Map<Integer, String> result = new HashMap<Integer, String>();
		// Only a user that findNormalUserByID returns can log in this way; the failure log records
		// just the ID.
		SysUser loginUser = findNormalUserByID(userId);
		if (loginUser == null) {
			result.put(0, "用户不存在或已删除");
			SysUser sysUser = new SysUser();
			sysUser.setUserid(userId);
			saveLoginLog(request, sysUser, "用户自动登录失败：" + result.get(0));
			return result;
		}
		// updateModifyTime is passed on as the visit-count switch of login.
		login(session, request, response, loginUser, updateModifyTime, result);
		// Here key 1 holds the target page rather than the user ID.
		result.put(1, userPage);
		return result;
	}

	/**
	 * 登录成功：记录访问次数、写登录Cookie和Session、记录登录日志，密码超期时提示修改
	 */
	private void login(HttpSession session, HttpServletRequest request, HttpServletResponse response,
			SysUser loginUser, boolean updateVisitTimes, Map<Integer, String> result) {
		String userid = loginUser.getUserid();
		if (updateVisitTimes) {
			SysUser visit = new SysUser();
			visit.setUserid(userid);
			// Only the ID and the new count are set, with null counting as 0, so updateNotNull
			// leaves the other columns as they are.
			visit.setVisittimes((loginUser.getVisittimes() == null ? 0 : loginUser.getVisittimes()) + 1);
			updateNotNull(visit);
		}
		// The cookie value is the user ID, an underscore and the preset user ID, for example
		// abc_p1, or abc_ when the preset ID is null.
		CookieUtil.addCookie(response, "LoginUserId", userid + "_" + StringUtils.defaultString(loginUser.getPreuserid()));
		LoginUserInfo loginUserInfo = commonLoginService.getLoginUser(userid);
		// Entries are keyed per user ID, so different users in one session get separate entries.
		session.setAttribute("LoginUserInfo" + userid, loginUserInfo);
		saveLoginLog(request, loginUser, "用户登录成功");
		// getLoginUser已查询过密码是否超期
		if (loginUserInfo.getUser().isModifiedtime()) {
			result.put(2, "您的密码已超过90天未修改，请修改密码");
		}
	}

	/**
	 * A null ID or name becomes an empty string; the address comes from IPUtil, and the log type
	 * is always LOG_TYPE_0.
	 */
	private void saveLoginLog(HttpServletRequest request, SysUser sysUser, String logmemo) {
		SysLog log = new SysLog();
		log.setLogtype(LogTypeConstat.LOG_TYPE_0);
		log.setUserid(StringUtils.defaultString(sysUser.getUserid()));
		log.setUsername(StringUtils.defaultString(sysUser.getUsername()));
		log.setUserip(IPUtil.getIpAddr(request));
		log.setLogmemo(logmemo);
		sysLogService.save(log);
	}

	@Override
	public SysUser getUserByUserIdAndPreUserId(String userId, String preUserId) {
		return getUserMapper().getUserByUserIdAndPreUserId(userId, preUserId);
	}

	@Override
	public int findUserPK(String userId, String preUserId) {
		return getUserMapper().findUserPK(userId, preUserId);
	}
}
