/*
 * Exercises storing and maintaining LAN hosts. Saving, listing and deleting go through action
 * requests, and editing goes through the service, with each result read back from the DAO.
 */
package com.lantavio.itsm.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantavio.itsm.ActionTestCase;
import com.lantavio.itsm.snmp.action.SnmpAction;
import com.lantavio.itsm.snmp.dao.ILansIpDAO;
import com.lantavio.itsm.snmp.entity.LansIp;
import com.lantavio.itsm.snmp.service.IScanIPService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class LanHostActionTest extends ActionTestCase<SnmpAction> {

	@Autowired
	private ILansIpDAO lansIpDAO;

	@Autowired
	private IScanIPService scanIPService;

	/**
	 * Saved through the service so the returned host carries the generated id that the later
	 * requests and assertions use.
	 */
	private LansIp host(String ipAddress, String hostName) {
		LansIp host = new LansIp();
		host.setIpAddress(ipAddress);
		host.setHostName(hostName);
		scanIPService.saveHost(host);
		return host;
	}

	@Test
	public void saveStoresTheHost() throws Exception {
		json("/snmp_save.action", "lanIpDTO.ipAddress", "127.0.0.21", "lanIpDTO.hostName", "build");
		assertEquals("build", lansIpDAO.findUniqueBy("ipAddress", "127.0.0.21").getHostName());
	}

	@Test
	public void getLanIpListsTheStoredHosts() throws Exception {
		LansIp host = host("127.0.0.22", "mail");
		String json = json("/snmp_getLanIp.action");
		// The listing is expected to write each host's fields in name order: hostName, ipAddress,
		// lanIpId.
		assertTrue(json, json.contains("{\"hostName\":\"mail\",\"ipAddress\":\"127.0.0.22\",\"lanIpId\":" + host.getLanIpId() + "}"));
	}

	@Test
	public void deleteRemovesTheHosts() throws Exception {
		LansIp a = host("127.0.0.23", "a");
		LansIp b = host("127.0.0.24", "b");
		// Repeating the lanIps parameter name sends both ids in one request.
		json("/snmp_delete.action", "lanIps", a.getLanIpId().toString(), "lanIps", b.getLanIpId().toString());
		assertNull(lansIpDAO.findById(a.getLanIpId()));
		assertNull(lansIpDAO.findById(b.getLanIpId()));
	}

	@Test
	public void editHostChangesTheStoredHost() {
		// Edits the same instance that was saved, so its id is already set.
		LansIp host = host("127.0.0.25", "old");
		host.setHostName("new");
		scanIPService.editHost(host);
		assertEquals("new", lansIpDAO.findById(host.getLanIpId()).getHostName());
	}
}
