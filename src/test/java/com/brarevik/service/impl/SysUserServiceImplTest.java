/*
 * Exercises the user service against seeded tables: password and automatic login, the create,
 * update, disable and delete cycle, and permit checks. Login results come back as a map. Key 1
 * holds a value on success (the user id or the given page), key 0 marks refusal, and key 2 asks
 * for a password change.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarevik.DatabaseTest;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.model.SysUser;
import com.brarevik.service.SysUserService;
import com.brarevik.util.CookieUtil;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class SysUserServiceImplTest extends DatabaseTest {

	@Autowired
	private SysUserService sysUserService;

	/**
	 * All logins within one test share this session. JUnit builds a new test instance, and so a
	 * new session, for each test method.
	 */
	private MockHttpSession session = new MockHttpSession();
	private MockHttpServletResponse response = new MockHttpServletResponse();

	private Map<Integer, String> login(String username, String password) {
		SysUser user = new SysUser();
		user.setUsername(username);
		user.setPassword(password);
		// A fresh response per call means cookie checks see only the latest login.
		response = new MockHttpServletResponse();
		return sysUserService.checkLogin(session, new MockHttpServletRequest(), response, user, true, "123456");
	}

	private int loginLogs() {
		// Counts log rows of type 0. The tests expect one such row per login attempt, whether it
		// succeeds or is refused.
		return jdbc.queryForObject("SELECT COUNT(*) FROM SYS_LOG WHERE LOGTYPE = 0", Integer.class);
	}

	@Test
	public void loginWithRightPasswordSetsCookieSessionAndLog() {
		Map<Integer, String> result = login("admin", "admin123");
		assertEquals("1", result.get(1));
		assertFalse(result.containsKey(0));
		assertFalse(result.containsKey(2));
		assertEquals("1_P1", CookieUtil.getCookieValue(response.getCookies(), "LoginUserId"));
		assertEquals("/", response.getCookie("LoginUserId").getPath());
		LoginUserInfo info = (LoginUserInfo) session.getAttribute("LoginUserInfo1");
		assertEquals("admin", info.getUserName());
		assertEquals(1, loginLogs());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT VISITTIMES FROM SYS_USER WHERE USERID = '1'", Integer.class));
	}

	@Test
	public void loginRefusedForWrongPasswordAndEmptyName() {
		Map<Integer, String> result = login("admin", "wrong");
		assertTrue(result.containsKey(0));
		assertFalse(result.containsKey(1));
		assertNull(response.getCookie("LoginUserId"));
		// An empty name is also refused, and neither refusal stores login info in the session.
		assertTrue(login("", "admin123").containsKey(0));
		assertNull(session.getAttribute("LoginUserInfo1"));
		assertEquals(2, loginLogs());
	}

	@Test
	public void loginAsksForPasswordChange() {
		// A password last changed 91 days ago still makes a correct login return key 2.
		jdbc.update("UPDATE SYS_USER SET MODIFYTIME = NOW() - INTERVAL 91 DAY WHERE USERID = '1'");
		assertTrue(login("admin", "admin123").containsKey(2));
		// Storing the MD5 of 123456 with a fresh change time also returns key 2, even though the
		// password was just changed.
		jdbc.update("UPDATE SYS_USER SET PASSWORD = MD5('123456'), MODIFYTIME = NOW() WHERE USERID = '1'");
		assertTrue(login("admin", "123456").containsKey(2));
	}

	@Test
	public void userManagementRoundTrip() {
		SysUser user = new SysUser();
		user.setUserid("9");
		user.setUsername("clerk");
		user.setPassword("first");
		user.setTruename("办事员");
		user.setOrgtype(1);
		user.setRolecode("GUEST");
		sysUserService.savaUser(user);
		// Links the new user to an organisation so the later delete can be shown to remove that
		// row too.
		jdbc.update("INSERT INTO SYS_USER_ORG VALUES ('9', 1, '1')");
		assertEquals(1, sysUserService.verifyDuplicateUserName("clerk"));
		assertTrue(login("clerk", "first").containsKey(2)); // 新用户未设置过密码
		// Unlike the seeded admin's "1_P1", the new user's cookie value has nothing after the
		// underscore.
		assertEquals("9_", CookieUtil.getCookieValue(response.getCookies(), "LoginUserId"));
		assertEquals(1, sysUserService.findUserPK("9", ""));

		user.setTruename("科员");
		sysUserService.updateUser(user);
		assertEquals("科员", sysUserService.findUserById("9").getTruename());

		user.setPassword("second");
		// After this, the old password is refused and the new one succeeds without key 2.
		sysUserService.updatePassword(user);
		assertTrue(login("clerk", "first").containsKey(0));
		Map<Integer, String> result = login("clerk", "second");
		assertEquals("9", result.get(1));
		assertFalse(result.containsKey(2));

		assertTrue(sysUserService.getCanOrNotLogin(session, null, null, "clerk"));
		// Setting the flag to "1" blocks getCanOrNotLogin, hides the user from findNormalUserByID
		// and refuses password login.
		sysUserService.updateUserIsDel("9", "1");
		assertFalse(sysUserService.getCanOrNotLogin(session, null, null, "clerk"));
		assertNull(sysUserService.findNormalUserByID("9"));
		assertTrue(login("clerk", "second").containsKey(0));

		sysUserService.delUser("9");
		assertNull(sysUserService.findSysUserByID("9"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM SYS_USER_ORG WHERE USERID = '9'", Integer.class));
	}

	@Test
	public void checkUserPermitFollowsTheRole() {
		// Only the pair "1", "1" is granted SYS_INDEX; changing either of the first two arguments
		// to "2" refuses it.
		assertTrue(sysUserService.checkUserPermit("1", "1", "SYS_INDEX"));
		assertFalse(sysUserService.checkUserPermit("2", "1", "SYS_INDEX"));
		assertFalse(sysUserService.checkUserPermit("1", "2", "SYS_INDEX"));
	}

	@Test
	public void autoLoginGivesTheUserPage() {
		// Automatic login returns the page passed in under key 1 and sets the same cookie as a
		// password login. An id with no user gets key 0.
		Map<Integer, String> result = sysUserService.checkAutoLogin(session, new MockHttpServletRequest(), response, "1", false, "index.html");
		assertEquals("index.html", result.get(1));
		assertEquals("1_P1", CookieUtil.getCookieValue(response.getCookies(), "LoginUserId"));
		assertTrue(sysUserService.checkAutoLogin(session, new MockHttpServletRequest(), response, "404", false, "index.html").containsKey(0));
	}
}
