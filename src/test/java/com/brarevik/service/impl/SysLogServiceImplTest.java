/*
 * Tests log export and filtered paging in SysLogService, inserting SYS_LOG rows directly with
 * chosen types, names and timestamps. exportLog gets a cut-off month and a root folder from
 * TemporaryFolder. The tests then read back the per-month files and count the rows left in the
 * table.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarevik.DatabaseTest;
import com.brarevik.model.SysLog;
import com.brarevik.service.SysLogService;
import com.brarevik.util.PageUtil;

import com.github.pagehelper.Page;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.annotation.Autowired;

public class SysLogServiceImplTest extends DatabaseTest {

	@Autowired
	private SysLogService sysLogService;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void log(int logtype, String username, String addtime) {
		// A fixed user ID '1', IP and memo keep each row's exported line predictable apart from
		// its type, name and time.
		jdbc.update("INSERT INTO SYS_LOG (LOGTYPE, USERID, USERNAME, USERIP, LOGMEMO, ADDTIME) VALUES (?, '1', ?, '127.0.0.1', 'memo', ?)",
				logtype, username, addtime);
	}

	@Test
	public void exportLogWritesTheMonthsAndPurgesThem() throws Exception {
		log(0, "admin", "2026-10-01 00:00:00");
		log(1, "admin", "2026-10-31 23:59:59");
		log(1, "guest", "2025-12-31 12:00:00");
		log(0, "admin", "2026-11-01 00:00:00");
		// With cut-off 2026-11, the three earlier rows go to files named year/yearMonth.txt under
		// the root, and only the November row stays in the table.
		sysLogService.exportLog("2026-11", folder.getRoot().getPath());

		List<String> october = Files.readAllLines(new File(folder.getRoot(), "2026/202610.txt").toPath(), StandardCharsets.UTF_8);
		assertEquals(2, october.size());
		assertTrue(october.get(1).endsWith(" 1 1 admin 127.0.0.1 memo 2026-10-31 23:59:59"));
		assertEquals(1, Files.readAllLines(new File(folder.getRoot(), "2025/202512.txt").toPath()).size());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM SYS_LOG", Integer.class));
	}

	@Test
	public void exportLogKeepsTheLogsWhenAMonthFileFails() throws Exception {
		log(1, "guest", "2025-12-31 12:00:00");
		log(0, "admin", "2026-10-01 00:00:00");
		// A plain file named 2026 blocks creation of that year's folder; afterwards both rows
		// remain, the 2025 one included.
		folder.newFile("2026"); // 2026年的目录建不成
		sysLogService.exportLog("2026-11", folder.getRoot().getPath());
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM SYS_LOG", Integer.class));
	}

	@Test
	public void logListFiltersAndPages() {
		log(0, "admin", "2026-12-01 08:00:00");
		log(0, "admin", "2026-12-02 08:00:00");
		log(0, "guest", "2026-12-03 08:00:00");
		log(2, "admin", "2026-12-04 08:00:00");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("logtype", 0);
		// Of the three type-0 rows, a page of size 2 holds two, and guest's row, the latest by
		// time, comes first; the total still counts all three.
		Page<SysLog> page = sysLogService.selectSysLogList(param, new PageUtil(1, 2, 0, 0));
		assertEquals(3, page.getTotal());
		assertEquals(2, page.size());
		assertEquals("guest", page.get(0).getUsername());

		// "adm" matches admin as a partial name, which leaves the two admin type-0 rows, newest
		// first.
		param.put("username", "adm");
		page = sysLogService.selectSysLogList(param, new PageUtil(1, 10, 0, 0));
		assertEquals(2, page.getTotal());
		assertEquals("2026-12-02 08:00:00.0", page.get(0).getAddtime().toString());
		assertEquals(4, sysLogService.selectSysLogList(new HashMap<String, Object>(), new PageUtil(1, 10, 0, 0)).getTotal());
	}
}
