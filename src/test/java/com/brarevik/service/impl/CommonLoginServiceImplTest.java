package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarevik.DatabaseTest;
import com.brarevik.common.LoginMemberInfo;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.service.CommonLoginService;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

public class CommonLoginServiceImplTest extends DatabaseTest {

	@Autowired
	private CommonLoginService commonLoginService;

	@Test
	public void loginUserFromCookie() {
		jdbc.update("INSERT INTO SYS_ROLE_PERMIT (ORGTYPE, ROLECODE, PERMITCODE, APPCODE) VALUES (1, 'ADMIN', 'OA_INDEX', 'OA')");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("LoginUserId", "1_P1"));
		LoginUserInfo info = commonLoginService.getLoginUser(request);
		assertEquals("1", info.getUserId());
		assertEquals("系统管理员", info.getTrueName());
		assertEquals("1", info.getUser().getOrgcode());
		assertEquals("OA|SYS|", info.getPermitStr());
		assertNull(commonLoginService.getLoginUser(new MockHttpServletRequest()));
	}

	@Test
	public void loginMemberWithFuncs() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("LoginMemberId", "M1"));
		LoginMemberInfo info = commonLoginService.getLoginMember(request);
		assertEquals("member", info.getMemberName());
		assertEquals(1, info.getMemberFunsList().size());
		assertEquals("MEMBER_INDEX", info.getMemberFunsList().get(0).getFuncode());
		assertNull(commonLoginService.getLoginMember("M404"));
	}
}
