/*
 * Tests the org-tree JSON, paging, and save, update and delete in SysOrgService against the org
 * rows under root code 4. nodes parses tree results into id to "pId,name,checked,open" strings, so
 * each assertion fixes a node's parent, name, checked flag and open flag at once.
 */
package com.brarevik.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarevik.DatabaseTest;
import com.brarevik.model.SysOrg;
import com.brarevik.service.SysOrgService;
import com.brarevik.util.PageUtil;

import com.github.pagehelper.Page;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SysOrgServiceImplTest extends DatabaseTest {

	@Autowired
	private SysOrgService sysOrgService;

	/** 树节点JSON按id取出，形如 "pId,name,checked,open" */
	private Map<String, String> nodes(String json) {
		Map<String, String> nodes = new HashMap<String, String>();
		for (Object item : JSONArray.fromObject(json)) {
			JSONObject node = (JSONObject) item;
			nodes.put(node.getString("id"), node.getString("pId") + "," + node.getString("name") + ","
					+ node.getBoolean("checked") + "," + node.getString("open"));
		}
		return nodes;
	}

	/**
	 * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private Map<String, String> param(String... keyValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@Test
	public void orgTreeChecksTheUsersOrgs() {
		// Links user 1 to org 401 of type 3 and soft-deletes 402, so user 1's tree holds 4, 401
		// and 40101, with only 401 checked.
		jdbc.update("INSERT INTO SYS_USER_ORG VALUES ('1', 3, '401')");
		jdbc.update("UPDATE SYS_ORG SET ISDEL = 1 WHERE ORGCODE = '402'");
		Map<String, Object> param = new HashMap<String, Object>(param("orgtype", "3", "orgcode", "4"));
		Map<String, String> nodes = nodes(sysOrgService.selectByTypeOrCode(param, "1"));
		assertEquals(3, nodes.size());
		assertEquals("-1,政民互动,false,", nodes.get("4"));
		assertEquals("4,东城镇,true,", nodes.get("401"));
		assertEquals("401,东城社区,false,", nodes.get("40101"));
		// User 2, without the added link, still sees the same three nodes.
		assertEquals(3, nodes(sysOrgService.selectByTypeOrCode(param, "2")).size());
	}

	@Test
	public void orgTreeMarksChosenAndParentOrg() {
		// The schema reload restores 402 here, so all four nodes appear. The chosen org 402 and
		// the parent 401 are checked, and 401 and the root are open.
		Map<String, String> nodes = nodes(sysOrgService.selectOrgForTree(param("orgtype", "3", "orgcode", "402", "parentcode", "401")));
		assertEquals(4, nodes.size());
		assertEquals("-1,政民互动,false,true", nodes.get("4"));
		assertEquals("4,东城镇,true,true", nodes.get("401"));
		assertEquals("4,西城镇,true,", nodes.get("402"));
		assertEquals("401,东城社区,false,", nodes.get("40101"));
	}

	@Test
	public void interactionTreesHaveTheRoot() {
		Map<String, String> nodes = nodes(sysOrgService.selectInteractionOrgForTree(param("orgcode", "4")));
		assertEquals(3, nodes.size());
		assertEquals("-1,政民互动,true,true", nodes.get("4"));
		assertEquals("4,西城镇,false,", nodes.get("402"));

		jdbc.update("UPDATE SYS_ORG SET ORGNAME = '互动根' WHERE ORGCODE = '4'");
		// After root 4 is renamed, the second variant returns the same node IDs, and 401 is
		// unchecked in its output.
		assertEquals(nodes(sysOrgService.selectInteractionOrgForTree2(param("orgcode", "4"))).keySet(), nodes.keySet());
		assertEquals("4,东城镇,false,", nodes(sysOrgService.selectInteractionOrgForTree2(param("orgcode", "4"))).get("401"));
	}

	@Test
	public void orgSaveUpdateSoftDeleteAndDelete() {
		SysOrg org = new SysOrg();
		org.setOrgtype((short) 3);
		org.setOrgcode("403");
		org.setParentcode("4");
		org.setOrgname("南城镇");
		org.setSortcode((short) 3);
		assertEquals(1, sysOrgService.save(org));
		assertEquals("南城镇", sysOrgService.findSysOrgByID("3", "403").getOrgname());

		org.setOrgname("南城街道");
		org.setIstel(1);
		sysOrgService.update(org);
		assertEquals(1, sysOrgService.findSysOrgByID("3", "403").getIstel());
		// Org 4 now has three children: 401, 402 and the new 403.
		assertEquals(3, sysOrgService.selectSysOrgByParentCode("4").size());

		org.setIsdel((short) 1);
		assertEquals(1, sysOrgService.updateSysOrgIsDel(org));
		// The soft-deleted 403 drops out of the child list, leaving two, while selectByOrgCode
		// still finds it by code.
		assertEquals(2, sysOrgService.findChildOrgsByTypeAndParentCode(org).size());
		assertEquals("南城街道", sysOrgService.selectByOrgCode("403").getOrgname());

		// deleteByOrgCode removes the row itself, so the lookup then returns null.
		assertEquals(1, sysOrgService.deleteByOrgCode(org));
		assertNull(sysOrgService.selectByOrgCode("403"));
	}

	@Test
	public void orgPageIncludesTheOrgItself() {
		// The total of 3 includes org 4 itself. A page size of 2 gives two rows on page 1 and one
		// on page 2.
		Page<SysOrg> page = sysOrgService.selectOrg4PageIncludeMy(param("orgtype", "3", "orgcode", "4"), new PageUtil(1, 2, 0, 0));
		assertEquals(3, page.getTotal());
		assertEquals(2, page.size());
		assertEquals(1, sysOrgService.selectOrg4PageIncludeMy(param("orgtype", "3", "orgcode", "4"), new PageUtil(2, 2, 0, 0)).size());

		// The key "西" narrows the result to org 402 alone.
		page = sysOrgService.selectOrg4PageIncludeMy(param("orgtype", "3", "orgcode", "4", "key", "西"), new PageUtil(1, 10, 0, 0));
		assertEquals(1, page.getTotal());
		assertEquals("402", page.get(0).getOrgcode());
	}
}
