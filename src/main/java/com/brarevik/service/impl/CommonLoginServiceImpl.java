/*
 * Finds the logged-in user or member for a request by reading the login cookie, checking its value
 * through CookieUtil.verify, and loading that account from the other services. Each request-based
 * method hands its extracted ID to the ID-based overload, which returns null for an empty ID or an
 * unknown account. User lookups also attach the org code, a password-age flag, the permit rows and
 * a compact string of app codes built from those rows.
 */
package com.brarevik.service.impl;

import com.brarevik.common.LoginMemberInfo;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.model.SysMember;
import com.brarevik.model.SysMemberFuns;
import com.brarevik.model.SysUser;
import com.brarevik.model.SysUserOrg;
import com.brarevik.service.CommonLoginService;
import com.brarevik.service.SysMemberFunsService;
import com.brarevik.service.SysMemberService;
import com.brarevik.service.SysRolePermitService;
import com.brarevik.service.SysUserOrgService;
import com.brarevik.service.SysUserService;
import com.brarevik.util.CookieUtil;
import com.brarevik.util.SplitUserId;

import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取登陆用户信息实现
 */
@Service("commonLoginService")
public class CommonLoginServiceImpl extends BaseService<SysUser> implements CommonLoginService {

	/**
	 * The other services do the lookups; this class only combines their results.
	 */
	@Autowired
	private SysUserService sysUserService;
	@Autowired
    private SysRolePermitService sysRolePermitService;
	@Autowired
	private SysMemberService sysMemberService;
	@Autowired
	private SysMemberFunsService sysMemberFunsService;
	@Autowired
	private SysUserOrgService sysUserOrgService;

	@Override
	public LoginMemberInfo getLoginMember(HttpServletRequest request) {
		if (request == null) {
			return null;
		}
		Cookie[] cookies = request.getCookies();

		String memberid = "";
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				// Cookie names match without regard to case, and only the first matching cookie is
				// used; with no cookies the ID stays empty and the overload returns null.
				if ("LoginMemberId".equalsIgnoreCase(cookie.getName())) {
					memberid = CookieUtil.verify("LoginMemberId", cookie.getValue());
					break;
				}
			}
		}
		return getLoginMember(memberid);
	}

	@Override
	public LoginMemberInfo getLoginMember(String memberid) {
		// A null or empty ID ends the lookup before any service is called.
		if (StringUtils.isEmpty(memberid)) {
			return null;
		}
		SysMember sysMember = sysMemberService.findBySysMemberId(memberid);
		List<SysMemberFuns> memberFunsList = sysMemberFunsService.findBySysMemberFunsId(memberid);
		LoginMemberInfo loginInfo = new LoginMemberInfo();
		// The permission list is attached only when it is non-empty, so an empty result leaves the
		// info's list unset.
		if (sysMember != null) {
			loginInfo.setMemberId(memberid);
			loginInfo.setMemberName(sysMember.getMembername());
			loginInfo.setTrueName(sysMember.getTruename());
			loginInfo.setSysMember(sysMember);
			if (memberFunsList != null && !memberFunsList.isEmpty()) {
				loginInfo.setMemberFunsList(memberFunsList);
			}
			return loginInfo;
		}
		return null;

	}

	@Override
	public LoginUserInfo getLoginUser(HttpServletRequest request) {
		if (request == null) {
			return null;
		}
		Cookie[] cookies = request.getCookies();

		String userid = "";
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if ("LoginUserId".equalsIgnoreCase(cookie.getName())) {
					// defaultString turns a null verification result into an empty string before
					// SplitUserId takes the user ID from it.
					userid = SplitUserId.getUserId(StringUtils.defaultString(CookieUtil.verify("LoginUserId", cookie.getValue())));
					break;
				}
			}
		}
		return getLoginUser(userid);

	}

	@Override
	public LoginUserInfo getLoginUser(String userid) {
		if (StringUtils.isEmpty(userid)) {
			return null;
		}
		SysUser sysuser = sysUserService.findUserById(userid);
		if(sysuser == null){
			return null;
		}
		// 获取单位编码
		SysUserOrg sysUserOrg = sysUserOrgService.findOrgByUserId2(userid);
		String orgcode = "";
		if (sysUserOrg != null) {
			orgcode = sysUserOrg.getOrgCode();
		}
		// The loaded SysUser is changed in place, and orgcode becomes an empty string when the
		// user has no org link.
		sysuser.setOrgcode(orgcode);
		//获取密码是否修改提示
		boolean modifiedtime =sysUserService.ifModifiedTime(userid);
		// The flag from ifModifiedTime is stored on the user so callers can prompt for a password
		// change.
		sysuser.setModifiedtime(modifiedtime);
		LoginUserInfo userinfo = new LoginUserInfo();
		userinfo.setUserId(sysuser.getUserid());
		userinfo.setUserName(sysuser.getUsername());
		userinfo.setTrueName(sysuser.getTruename());
		userinfo.setUser(sysuser);
		List<Map> permitList = sysRolePermitService.selectByUserid(userid);
		// The string is derived from the same list stored below, so both reflect one query.
		String permitStr = getPermitStr(permitList);
		userinfo.setPermitList(permitList);
		userinfo.setPermitStr(permitStr);

		return userinfo;

	}
	
	// 将相邻去重后的APPCODE以"|"拼接
	private String getPermitStr(List<Map> list) {
        // For example, APPCODE values A, A, B, A give "A|B|A|", so a code can repeat when it is
        // not adjacent, and a null APPCODE adds a bare "|".
        StringBuilder permitStr = new StringBuilder();
        String flag = "";
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String appcode = list.get(i).get("APPCODE") == null ? "" : list.get(i).get("APPCODE").toString();
                if (!flag.equals(appcode)) {
                    permitStr.append(appcode).append("|");
                    flag = appcode;
                }
            }
        }
        return permitStr.toString();
    }

}
