package com.lantavio.itsm.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.lantavio.itsm.ActionTestCase;
import com.lantavio.itsm.snmp.action.SnmpAction;
import com.lantavio.itsm.snmp.dao.ILansIpDAO;

import java.net.InetAddress;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs only inside the network namespace that .ci/run makes, where the host name resolves to
 * 198.51.100.10 and the whole 198.51.100.0/24 answers on the namespace's own loopback.
 */
public class LanScanTest extends ActionTestCase<SnmpAction> {

	@Autowired
	private ILansIpDAO lansIpDAO;

	@Test
	public void scanFindsAndStoresTheHostsOfTheClassCNetwork() throws Exception {
		// Outside that namespace the test is skipped rather than failed.
		assumeTrue(InetAddress.getLocalHost().getHostAddress().startsWith("198.51.100."));
		String json = json("/snmp_scanIp.action");
		assertTrue(json, json.contains("\"ipAddress\":\"198.51.100.10\""));
		assertTrue(json, json.contains("\"ipAddress\":\"198.51.100.255\""));
		// 255 hosts are stored. A second scan must leave the count unchanged, so a rescan adds no
		// duplicate rows.
		assertEquals(255, lansIpDAO.findAll().size());
		json("/snmp_scanIp.action");
		assertEquals(255, lansIpDAO.findAll().size());
	}
}
