/*
 * Drives the web layer through MockMvc against the freshly loaded schema. It covers user and
 * member login forms, the signed LoginUserId and LoginMemberId cookies, the interception that
 * redirects or refuses requests, the admin menu, and static script serving. Logins go through the
 * real POST endpoints, and the cookies they return are sent on later requests, so a test passes
 * only when CookieUtil signing agrees with the controllers.
 */
package com.brarevik.controller;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.brarevik.DatabaseTest;
import com.brarevik.common.LoginUserInfo;
import com.brarevik.util.CookieUtil;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.util.StreamUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * spring-context.xml 为父容器、spring-mvc.xml 为子容器，与 web.xml 相同
 */
@WebAppConfiguration
@ContextHierarchy(@ContextConfiguration("classpath:spring-mvc.xml"))
public class LoginControllerTest extends DatabaseTest {

	@Autowired
	private WebApplicationContext context;

	private MockMvc mockMvc;

	@Before
	public void setUp() {
		mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	/** 请求抛出无权限异常，返回ExceptionInterceptor转发后的响应 */
	private MockHttpServletResponse refused(MockHttpServletRequestBuilder builder) throws Exception {
		// A one-element array lets the lambda below store the request MockMvc actually builds,
		// because a lambda can only write through an effectively final reference.
		MockHttpServletRequest[] sent = new MockHttpServletRequest[1];
		try {
			// If the request succeeds, fail is reached; the expected path is a ServletException
			// whose cause carries the no-permission message.
			mockMvc.perform(builder.with(request -> sent[0] = request));
			fail("没有抛出异常");
		} catch (ServletException e) {
			assertEquals("没有访问本页面的权限！", e.getCause().getMessage());
		}
		// Even though perform threw, the MvcResult is stored on the request under MockMvc's result
		// attribute, so the response with the error forward can still be read.
		return ((MvcResult) sent[0].getAttribute(MockMvc.class.getName() + ".MVC_RESULT_ATTRIBUTE")).getResponse();
	}

	/** 用户登录，返回写入的LoginUserId */
	private Cookie userCookie(String username, String password) throws Exception {
		return mockMvc.perform(post("/login.html").param("username", username).param("password", password))
				.andReturn().getResponse().getCookie("LoginUserId");
	}

	private int errorLogs() {
		return jdbc.queryForObject("SELECT COUNT(*) FROM SYS_LOG WHERE LOGTYPE = 2", Integer.class);
	}

	@Test
	public void withoutCookieUserGetsLoginScriptAndMemberARedirect() throws Exception {
		// This is the expected body for an anonymous /index.html: a script that climbs
		// window.parent to the topmost frame and sends that frame to the login page, so the page
		// leaves any frame it was loaded in.
		String loginScript = "<script type=\"text/javascript\">var RootElement=(function (p,c){while(p!=c){c = p; p = p.parent;}return c })(window.parent,window);RootElement.location.href=\"http://localhost:8080/login.html\"</script>";
		mockMvc.perform(get("/index.html")).andExpect(content().string(loginScript));
		mockMvc.perform(get("/memberIndex.html")).andExpect(redirectedUrl("http://localhost:8080/memberLogin.html"));
		// 路径参数里的免检地址不免检；未签名的Cookie视为未登录
		mockMvc.perform(get("/index.html;openwordstream.html")).andExpect(content().string(loginScript));
		// The cookie value is a bare "1_P1" with no ".signature", so verify returns null and the
		// request counts as anonymous.
		mockMvc.perform(get("/index.html").cookie(new Cookie("LoginUserId", "1_P1"))).andExpect(content().string(loginScript));
		mockMvc.perform(get("/memberIndex.html").cookie(new Cookie("LoginMemberId", "M1")))
				.andExpect(redirectedUrl("http://localhost:8080/memberLogin.html"));
	}

	@Test
	public void adminSeesIndexWithPermittedMenu() throws Exception {
		// The admin's menu lists user management but not role management, which shows the menu is
		// filtered by permission rather than listing every module.
		MvcResult result = mockMvc.perform(get("/index.html").cookie(userCookie("admin", "admin123")))
				.andExpect(forwardedUrl("/WEB-INF/views/index.jsp"))
				.andExpect(model().attribute("isChatUser", 1))
				.andExpect(model().attribute("SysSite", "http://localhost:8080/")).andReturn();
		String menu = (String) result.getModelAndView().getModel().get("MenuHtml");
		assertTrue(menu.contains("用户管理"));
		assertFalse(menu.contains("角色管理"));
		// Admin has user ID 1, as the "1_P1" cookie value in userLoginForm shows, and the session
		// entry is read under that ID.
		assertEquals("系统管理员", ((LoginUserInfo) result.getRequest().getSession().getAttribute("LoginUserInfo1")).getTrueName());
	}

	@Test
	public void menuScriptsAreServed() throws Exception {
		// The old script path is forwarded to the jquery-cookie webjar, and the next request
		// checks that the webjar really serves the plugin code.
		mockMvc.perform(get("/static/js/common/jq.cookie.js"))
				.andExpect(forwardedUrl("/webjars/jquery-cookie/1.4.1-1/jquery.cookie.js"));
		mockMvc.perform(get("/webjars/jquery-cookie/1.4.1-1/jquery.cookie.js"))
				.andExpect(status().isOk()).andExpect(content().string(containsString("$.cookie = function")));
		// index.jsp 加载的jQuery须与webjars的版本一致
		String indexJsp = StreamUtils.copyToString(
				context.getServletContext().getResourceAsStream("/WEB-INF/views/index.jsp"), StandardCharsets.UTF_8);
		// Captures the path after ${RootPath} up to the closing quote, so whatever jQuery version
		// index.jsp references is requested and must return 200.
		Matcher jquery = Pattern.compile("\\$\\{RootPath\\}(webjars/jquery/[^\"]+)").matcher(indexJsp);
		assertTrue(jquery.find());
		mockMvc.perform(get("/" + jquery.group(1))).andExpect(status().isOk());
	}

	@Test
	public void guestIsRefusedAndLogged() throws Exception {
		Cookie guest = userCookie("guest", "guest123");
		MockHttpServletResponse response = refused(get("/index.html").cookie(guest));
		assertEquals("/Error", response.getForwardedUrl());
		assertEquals(1, errorLogs());

		// With subflag=1 the same refusal forwards to /ErrorJs instead of /Error, and a second
		// LOGTYPE 2 row is logged, taking the count from 1 to 2.
		response = refused(get("/index.html").param("subflag", "1").cookie(guest));
		assertEquals("/ErrorJs", response.getForwardedUrl());
		assertEquals(2, errorLogs());
	}

	@Test
	public void wrongPkClearsCookieAndRedirects() throws Exception {
		Cookie admin = userCookie("admin", "admin123");
		// Changing the stored preset user ID to P9 makes the "P1" part of the cookie stale while
		// its signature stays valid.
		jdbc.update("UPDATE SYS_USER SET PREUSERID = 'P9' WHERE USERID = '1'");
		// The stale cookie is cleared with Max-Age 0, and the user is sent to the login page.
		mockMvc.perform(get("/index.html").cookie(admin))
				.andExpect(redirectedUrl("http://localhost:8080/login.html"))
				.andExpect(cookie().maxAge("LoginUserId", 0));
		// 不需权限的页面也不把PK不符的用户放进Session
		assertNull(mockMvc.perform(get("/login.html").cookie(admin)).andReturn().getRequest().getSession().getAttribute("LoginUserInfo1"));
	}

	@Test
	public void userLoginForm() throws Exception {
		mockMvc.perform(post("/login.html").param("username", "admin").param("password", "bad"))
				.andExpect(forwardedUrl("/WEB-INF/views/login.jsp"))
				.andExpect(model().attribute("msg", "用户名或密码错误"));
		MvcResult result = mockMvc.perform(post("/login.html").param("username", "admin").param("password", "admin123"))
				.andExpect(redirectedUrl("/index.html")).andReturn();
		// getCookieValue checks and strips the signature, so the assertion sees the plain user ID
		// and preset ID pair.
		assertEquals("1_P1", CookieUtil.getCookieValue(result.getResponse().getCookies(), "LoginUserId"));
	}

	@Test
	public void memberLoginThenIndex() throws Exception {
		// Sets every member's password to the MD5 of 123456 in SQL, so logging in with 123456
		// triggers the default-password notice in the flash attributes.
		jdbc.update("UPDATE SYS_MEMBER SET PASSWORD = MD5('123456')");
		MvcResult result = mockMvc.perform(post("/memberLogin.html").param("membername", "member").param("password", "123456"))
				.andExpect(redirectedUrl("/memberIndex.html"))
				.andExpect(flash().attribute("pwdMsg", "您使用的是默认密码，请修改密码")).andReturn();
		Cookie member = result.getResponse().getCookie("LoginMemberId");
		assertEquals("M1", CookieUtil.getCookieValue(new Cookie[] { member }, "LoginMemberId"));
		mockMvc.perform(get("/memberIndex.html").cookie(member))
				.andExpect(forwardedUrl("/WEB-INF/views/memberIndex.jsp"))
				.andExpect(model().attribute("mname", "bWVtYmVy"));
	}
}
