/*
 * Checks that saveList1 writes the given permit rows for a role and removes the row passed
 * separately. It reads back the role's permit codes in sorted order.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;

import com.brarevik.DatabaseTest;
import com.brarevik.model.SysRolePermit;
import com.brarevik.service.SysRolePermitService;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SysRolePermitServiceImplTest extends DatabaseTest {

	@Autowired
	private SysRolePermitService sysRolePermitService;

	@Test
	public void saveList1CommitsInsertsAndDelete() {
		SysRolePermit role = new SysRolePermit((short) 1, "ADMIN", "SYS_ROLE", "SYS", "SYS0102", null, null);
		SysRolePermit log = new SysRolePermit((short) 1, "ADMIN", "SYS_MEMBERLOG", "SYS", "SYS0202", null, null);
		// Only role and permit code are set on the row to remove. The expected list shows
		// SYS_INDEX and SYS_USER already belong to ADMIN and that SYS_LOG is gone afterwards.
		SysRolePermit old = new SysRolePermit((short) 1, "ADMIN", "SYS_LOG", null, null, null, null);
		sysRolePermitService.saveList1(Arrays.asList(role, log), old);
		assertEquals(Arrays.asList("SYS_INDEX", "SYS_MEMBERLOG", "SYS_ROLE", "SYS_USER"), jdbc.queryForList(
				"SELECT PERMITCODE FROM SYS_ROLE_PERMIT WHERE ROLECODE = 'ADMIN' ORDER BY PERMITCODE", String.class));
	}
}
