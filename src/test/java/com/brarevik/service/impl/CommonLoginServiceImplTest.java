/*
 * Checks how CommonLoginService reads users and members from login cookies, using the schema rows.
 * requestWith signs values with CookieUtil.addCookie just as a login would, while hand-built
 * Cookie objects stand for unsigned or altered ones.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarevik.DatabaseTest;
import com.brarevik.common.LoginMemberInfo;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.service.CommonLoginService;
import com.brarevik.util.CookieUtil;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CommonLoginServiceImplTest extends DatabaseTest {

	@Autowired
	private CommonLoginService commonLoginService;

	/** 带登录时写入的签名Cookie的请求 */
	private MockHttpServletRequest requestWith(String name, String value) {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Passes through a response so the cookie has the same "value.signature" form that a real
		// login writes.
		CookieUtil.addCookie(response, name, value);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(response.getCookie(name));
		return request;
	}

	@Test
	public void loginUserFromCookie() {
		// Adds a permit for role ADMIN in app OA; the expected permit string then lists OA as well
		// as SYS, each followed by '|'.
		jdbc.update("INSERT INTO SYS_ROLE_PERMIT (ORGTYPE, ROLECODE, PERMITCODE, APPCODE) VALUES (1, 'ADMIN', 'OA_INDEX', 'OA')");
		LoginUserInfo info = commonLoginService.getLoginUser(requestWith("LoginUserId", "1_P1"));
		assertEquals("1", info.getUserId());
		assertEquals("系统管理员", info.getTrueName());
		assertEquals("1", info.getUser().getOrgcode());
		assertEquals("OA|SYS|", info.getPermitStr());
		assertNull(commonLoginService.getLoginUser(new MockHttpServletRequest()));
		MockHttpServletRequest unsigned = new MockHttpServletRequest();
		unsigned.setCookies(new Cookie("LoginUserId", "1_P1"));
		assertNull(commonLoginService.getLoginUser(unsigned));
	}

	@Test
	public void loginMemberWithFuncs() {
		LoginMemberInfo info = commonLoginService.getLoginMember(requestWith("LoginMemberId", "M1"));
		assertEquals("member", info.getMemberName());
		assertEquals(1, info.getMemberFunsList().size());
		assertEquals("MEMBER_INDEX", info.getMemberFunsList().get(0).getFuncode());
		// The String overload looks the member up by ID directly; an unknown ID gives null.
		assertNull(commonLoginService.getLoginMember("M404"));
		// 未签名或签名不符的会员Cookie不认
		MockHttpServletRequest forged = new MockHttpServletRequest();
		forged.setCookies(new Cookie("LoginMemberId", "M1"));
		assertNull(commonLoginService.getLoginMember(forged));
		// Takes a validly signed M2 cookie and changes its value to M1. The M2 signature covers
		// "LoginMemberId=M2", so it no longer matches and the member is rejected.
		forged.setCookies(new Cookie("LoginMemberId", requestWith("LoginMemberId", "M2").getCookies()[0].getValue().replace("M2.", "M1.")));
		assertNull(commonLoginService.getLoginMember(forged));
	}
}
