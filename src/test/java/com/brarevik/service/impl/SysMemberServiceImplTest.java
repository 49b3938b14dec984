/*
 * Exercises member login, registration and password changes through SysMemberService, and checks
 * the side effects: the signed LoginMemberId cookie, the session entry, and SYS_MEMBERLOG rows by
 * operation type. A login result is a map in which key 1 holds the member ID on success and key 0
 * is present on refusal. One session is shared by every call in a test, while login swaps in a new
 * response each time, so cookie checks see only the latest call.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarevik.DatabaseTest;
import com.brarevik.model.SysMember;
import com.brarevik.service.SysMemberService;
import com.brarevik.util.CookieUtil;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class SysMemberServiceImplTest extends DatabaseTest {

	@Autowired
	private SysMemberService sysMemberService;

	private MockHttpSession session = new MockHttpSession();
	private MockHttpServletResponse response = new MockHttpServletResponse();

	private Map<Integer, String> login(String name, String password, boolean isEnctype) {
		SysMember member = new SysMember();
		member.setMembername(name);
		member.setPassword(password);
		response = new MockHttpServletResponse();
		// isEnctype true means the password is sent as an MD5 hex digest, as the md5Hex call in
		// loginSetsCookieSessionAndLog shows.
		return sysMemberService.checkLogin(session, new MockHttpServletRequest(), response, member, true, "123456", isEnctype);
	}

	private int memberLogs(String opatype) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM SYS_MEMBERLOG WHERE OPATYPE = ?", Integer.class, opatype);
	}

	@Test
	public void loginSetsCookieSessionAndLog() {
		assertEquals("M1", login("member", "member123", false).get(1));
		assertEquals("M1", CookieUtil.getCookieValue(response.getCookies(), "LoginMemberId"));
		assertNotNull(session.getAttribute("LoginMemberInfoM1"));
		assertEquals(1, memberLogs("Login"));
		assertEquals("M1", login("member", DigestUtils.md5Hex("member123"), true).get(1));
	}

	@Test
	public void loginRefusedForWrongPasswordOrLockedMember() {
		assertTrue(login("member", "wrong", false).containsKey(0));
		assertTrue(login("member", "member123", true).containsKey(0)); // 未加密的密码当作MD5值
		// Because login replaces the response, this checks only the last refused attempt.
		assertNull(response.getCookie("LoginMemberId"));
		jdbc.update("UPDATE SYS_MEMBER SET STATUS = 1");
		// STATUS 1 blocks even the correct password, and getCanOrNotLogin reports the same; none
		// of the refused attempts logged a Login row.
		assertTrue(login("member", "member123", false).containsKey(0));
		assertFalse(sysMemberService.getCanOrNotLogin(session, null, null, "member"));
		assertEquals(0, memberLogs("Login"));
	}

	@Test
	public void registrationChecksCodeAndName() {
		session.setAttribute("validateCode", "A1B2");
		SysMember member = new SysMember();
		member.setMembername("newbie");
		member.setPassword("pass1");
		// A wrong validation code returns a non-empty message and saves nothing.
		assertFalse(sysMemberService.saveMember(member, session, "XXXX", "127.0.0.1").isEmpty());
		assertNull(sysMemberService.selectByName("newbie"));

		assertEquals("", sysMemberService.saveMember(member, session, "A1B2", "127.0.0.1"));
		assertEquals(1, memberLogs("Register"));
		assertTrue(sysMemberService.getCanOrNotLogin(session, null, null, "newbie"));
		assertTrue(login("newbie", "pass1", false).containsKey(1));

		SysMember again = new SysMember();
		again.setMembername("newbie");
		again.setPassword("other");
		// A second registration under the same name is refused even with the right code.
		assertFalse(sysMemberService.saveMember(again, session, "A1B2", "127.0.0.1").isEmpty());
	}

	@Test
	public void passwordChanges() {
		assertFalse(sysMemberService.updatePwd("wrong", "next1", "M1").isEmpty());
		assertEquals("", sysMemberService.updatePwd("member123", "next1", "M1"));
		assertEquals(1, memberLogs("Password_update"));
		assertTrue(login("member", "member123", false).containsKey(0));
		assertTrue(login("member", "next1", false).containsKey(1));

		// Returns the affected row count. Afterwards next1 fails and next2 works, and the mobile
		// lookup expects the password as an MD5 hex digest.
		assertEquals(1, sysMemberService.updatePasswordByMobile("next2", "13800000000"));
		assertTrue(login("member", "next1", false).containsKey(0));
		assertTrue(login("member", "next2", false).containsKey(1));
		assertEquals(1, sysMemberService.getMemberByMobileAndPwd("13800000000", DigestUtils.md5Hex("next2")).size());
	}
}
