/*
 * Implements member accounts on the generic mapper, which getMemberMapper casts to SysMemberMapper
 * for member-specific queries. This class turns passwords into MD5 hex before each save or update,
 * and login and lookup compare against that digest. A successful checkLogin bumps the visit count,
 * sets the LoginMemberId cookie, puts the login info from CommonLoginService into the session
 * under a per-member key and writes a member log. Registration and password changes also end with
 * a log row written by saveMemberLog.
 */
package com.brarevik.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.brarevik.common.LogTypeConstat;
import com.brarevik.mapper.SysMemberMapper;
import com.brarevik.model.SysMember;
import com.brarevik.model.SysMemberLog;
import com.brarevik.service.CommonLoginService;
import com.brarevik.service.SysMemberLogService;
import com.brarevik.service.SysMemberService;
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
 * 会员服务层实现
 */
@Service("sysMemberService")
public class SysMemberServiceImpl extends BaseService<SysMember> implements SysMemberService {

	@Autowired
	private CommonLoginService commonLoginService;
	@Autowired
	private SysMemberLogService sysMemberLogService;

	/**
	 * Valid only if the Mapper<SysMember> bean injected into the base class is a SysMemberMapper;
	 * otherwise every call here fails with ClassCastException.
	 */
	private SysMemberMapper getMemberMapper() {
		return (SysMemberMapper) getMapper();
	}

	@Override
	public SysMember getSysMember(String id) {
		return getMemberMapper().getSysMember(id);
	}

	@Override
	public boolean checkMemberFuns(String memberID, String funsCode) {
		// These map keys, memberid and funcode, are the parameter names the mapper query receives.
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberid", memberID);
		map.put("funcode", funsCode);
		return getMemberMapper().checkMemberFuns(map);
	}

	@Override
	public SysMember findNormalMemberByID(String id) {
		return getMemberMapper().findNormalMemberByID(id);
	}

	@Override
	public void reSetSysMemberMessage(SysMember sysMember) {
		// Hashes whatever plain text the caller put in the password field; passing an already
		// hashed value stores its hash instead.
		sysMember.setPassword(DigestUtils.md5Hex(sysMember.getPassword()));
		getMemberMapper().reSetSysMemberMessage(sysMember);
	}

	@Override
	public void resetPassword(SysMember member) {
		member.setPassword(DigestUtils.md5Hex(member.getPassword()));
		getMemberMapper().updatePassword(member);
	}

	@Override
	public SysMember findBySysMemberId(String memberId) {
		return getMemberMapper().findBySysMemberId(memberId);
	}

	@Override
	public boolean getCanOrNotLogin(HttpSession session, HttpServletRequest request, HttpServletResponse response,
			String memberName) {
		SysMember member = selectByName(memberName);
		// A login is allowed only when a member with that name exists and its status is 0.
		return member != null && member.getStatus() == 0;
	}

	/**
	 * 会员登录，isEnctype为true时给定的密码已是MD5值
	 */
	@Override
	public Map<Integer, String> checkLogin(HttpSession session, HttpServletRequest request,
			HttpServletResponse response, SysMember sysMember, boolean updateVisitTimes, String prePassword,
			Boolean isEnctype) {
		// Result keys: 0 holds the failure text, 1 holds the member ID on success, and 2 holds an
		// optional default-password hint.
		Map<Integer, String> result = new HashMap<Integer, String>();
		String password = sysMember.getPassword();
		if (StringUtils.isEmpty(sysMember.getMembername()) || StringUtils.isEmpty(password)) {
			result.put(0, "会员名和密码不能为空");
			return result;
		}
		// With isEnctype true, the caller has already sent the MD5 digest, so it is used as is;
		// null or false hashes it here.
		SysMember member = getMemberByNameAndPwd(sysMember.getMembername(),
				Boolean.TRUE.equals(isEnctype) ? password : DigestUtils.md5Hex(password));
		if (member == null) {
			result.put(0, "会员名或密码错误");
			return result;
		}
		String memberid = member.getMemberid();
		if (updateVisitTimes) {
			// A fresh object carries only the ID and the new count, with null counting as 0, so a
			// stored 4 becomes 5.
			SysMember visit = new SysMember();
			visit.setMemberid(memberid);
			visit.setVisittimes((member.getVisittimes() == null ? 0 : member.getVisittimes()) + 1);
			getMemberMapper().updateMember(visit);
		}
		CookieUtil.addCookie(response, "LoginMemberId", memberid);
		// The session key is LoginMemberInfo plus the ID, so several members can be logged in
		// within one session without overwriting each other.
		session.setAttribute("LoginMemberInfo" + memberid, commonLoginService.getLoginMember(memberid));
		saveMemberLog(LogTypeConstat.LOG_TYPE_0, LogTypeConstat.OPATYPE_LOGIN, IPUtil.getIpAddr(request), "会员登录成功", member);
		result.put(1, memberid);
		// Compares the password as submitted, before any hashing, with the default; a match adds
		// the key 2 hint.
		if (password.equals(prePassword)) {
			result.put(2, "您使用的是默认密码，请修改密码");
		}
		return result;
	}

	@Override
	public SysMember getMemberByNameAndPwd(String userName, String password) {
		SysMember member = new SysMember();
		member.setMembername(userName);
		member.setPassword(password);
		return getMemberMapper().findMemberByNameAndPwd(member);
	}

	@Override
	public List<SysMember> getMemberByMobileAndPwd(String userName, String password) {
		SysMember member = new SysMember();
		member.setMobile(userName);
		member.setPassword(password);
		return getMemberMapper().findMemberByMobileAndPwd(member);
	}

	@Override
	public SysMember getMemberByMobileAndPwd1(String userName, String password) {
		SysMember member = new SysMember();
		member.setMobile(userName);
		member.setPassword(password);
		return getMemberMapper().findMemberByMobileAndPwd1(member);
	}

	/**
	 * 会员注册：校验验证码和会员名，成功返回空串，否则返回原因
	 */
	@Override
	public String saveMember(SysMember member, HttpSession session, String code, String loginIp) {
		// The code must equal the validateCode session attribute exactly; a null code or a missing
		// attribute fails.
		if (code == null || !code.equals(session.getAttribute("validateCode"))) {
			return "验证码错误";
		}
		if (StringUtils.isEmpty(member.getMembername()) || StringUtils.isEmpty(member.getPassword())) {
			return "会员名和密码不能为空";
		}
		if (selectByName(member.getMembername()) != null) {
			return "会员名已存在";
		}
		// This overload assigns an ID if needed and hashes the password, so the log below records
		// the generated ID.
		saveMember(member);
		saveMemberLog(LogTypeConstat.LOG_TYPE_1, LogTypeConstat.OPATYPE_REG, loginIp, "会员注册", member);
		return "";
	}

	@Override
	public SysMember selectByName(String name) {
		return getMemberMapper().selectByName(name);
	}

	/**
	 * 修改会员密码：原密码须正确，成功返回空串，否则返回原因
	 */
	@Override
	public String updatePwd(String oldPwd, String newPwd, String userId) {
		SysMember member = findBySysMemberId(userId);
		if (member == null) {
			return "会员不存在";
		}
		// The stored value is a digest, so the old password is hashed before comparing; a null old
		// password is rejected here before md5Hex sees it.
		if (oldPwd == null || !DigestUtils.md5Hex(oldPwd).equals(member.getPassword())) {
			return "原密码错误";
		}
		if (StringUtils.isEmpty(newPwd)) {
			return "新密码不能为空";
		}
		// Plain text goes in here because resetPassword hashes it; hashing it first would store a
		// double digest.
		member.setPassword(newPwd);
		resetPassword(member);
		saveMemberLog(LogTypeConstat.LOG_TYPE_1, LogTypeConstat.OPATYPE_PW_UPDATE, "", "会员修改密码", member);
		return "";
	}

	@Override
	public void updateMemberAll(SysMember record) {
		getMemberMapper().updateMemberAll(record);
	}

	@Override
	public void updateActiveTime(SysMember member) {
		getMemberMapper().updateActiveTime(member);
	}

	@Override
	public List<SysMember> selectBySafe(String mobile, Short safeStatus, String safeType) {
		// The mapper takes the arguments in the order type, status, mobile, unlike this method's
		// signature.
		return getMemberMapper().selectBySafe(safeType, safeStatus, mobile);
	}

	@Override
	public Page<SysMember> selectSysMember(String status, String searchName, PageUtil pageUtil) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("status", status);
		map.put("searchName", searchName);
		// startPage applies to the next query on this thread, so it must stay directly before the
		// mapper call; the returned Page carries the paging totals.
		PageHelper.startPage(pageUtil.getPageNum(), pageUtil.getPageSize());
		return getMemberMapper().selectSysMember(map);
	}

	/**
	 * 保存会员，密码以MD5保存
	 */
	@Override
	public void saveMember(SysMember member) {
		if (StringUtils.isEmpty(member.getMemberid())) {
			member.setMemberid(UUID.randomUUID().toString().replace("-", ""));
		}
		// defaultString turns a null password into an empty string, which is then hashed like any
		// other value.
		member.setPassword(DigestUtils.md5Hex(StringUtils.defaultString(member.getPassword())));
		getMemberMapper().saveMember(member);
	}

	@Override
	public SysMember selectByMobile(String mobile) {
		return getMemberMapper().selectByMobile(mobile);
	}

	@Override
	public int updatePasswordByMobile(String password, String mobile) {
		return getMemberMapper().updatePasswordByMobile(mobile, DigestUtils.md5Hex(password));
	}

	@Override
	public Map<String, Object> selectByMemberidAndRankid(String memberId, String keyPassword) {
		return getMemberMapper().selectByMemberidAndRankid(memberId, keyPassword);
	}

	@Override
	public SysMember selectByRankIdcard(String memberid, String idcard) {
		// The arguments are passed to the mapper in reversed order, with idcard first.
		return getMemberMapper().selectByRankIdcard(idcard, memberid);
	}

	/**
	 * The log username is the member's real name, or empty when that is null; logid and addtime
	 * are not set.
	 */
	private void saveMemberLog(int logtype, String opatype, String ip, String logmemo, SysMember member) {
		SysMemberLog log = new SysMemberLog();
		log.setLogtype(logtype);
		log.setOpatype(opatype);
		log.setUserid(member.getMemberid());
		log.setUsername(member.getTruename() == null ? "" : member.getTruename());
		log.setUserip(ip);
		log.setLogmemo(logmemo);
		sysMemberLogService.save(log);
	}
}
