/*
 * Checks the HTML menu SysModuleService builds for app SYS. With a user, the menu holds only the
 * modules that user is permitted. With no user it also shows role management, while a module whose
 * ISSHOW is 0 drops out.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarevik.DatabaseTest;
import com.brarevik.service.SysModuleService;
import com.brarevik.service.SysUserService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SysModuleServiceImplTest extends DatabaseTest {

	@Autowired
	private SysModuleService sysModuleService;
	@Autowired
	private SysUserService sysUserService;

	@Test
	public void adminMenuShowsOnlyPermittedModules() {
		String menu = sysModuleService.getMenuHtml(sysUserService.findUserById("1"), "SYS");
		assertTrue(menu.contains("系统管理"));
		// Links come out absolute, prefixed with the configured site root.
		assertTrue(menu.contains("<a href='http://localhost:8080/sys/user.html'>用户管理</a>"));
		assertTrue(menu.contains("日志管理"));
		assertTrue(menu.contains("系统日志"));
		assertFalse(menu.contains("角色管理"));
		assertFalse(menu.contains("会员日志"));

		// User 2 gets no system management heading at all.
		assertFalse(sysModuleService.getMenuHtml(sysUserService.findUserById("2"), "SYS").contains("系统管理"));
	}

	@Test
	public void menuWithoutUserShowsMemberSiteLinks() {
		// Hiding SYS0202 removes the member log entry from the no-user menu checked below.
		jdbc.update("UPDATE SYS_MODULE SET ISSHOW = 0 WHERE MODCODE = 'SYS0202'");
		String menu = sysModuleService.getMenuHtml(null, "SYS");
		assertTrue(menu.contains("<div class='fl mtext'>系统管理</div>"));
		assertTrue(menu.contains("<a href='http://localhost:8080/sys/role.html'>角色管理</a>"));
		assertTrue(menu.contains("系统日志"));
		assertFalse(menu.contains("会员日志"));
	}
}
