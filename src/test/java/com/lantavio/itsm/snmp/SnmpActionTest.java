/*
 * Drives the SNMP actions and service against a live agent and trap receiver on the local host. It
 * checks values read by OID list, by count and up to an end OID. It also checks host table walks,
 * a sent trap and printed output. Actions take the target from their ip parameter, while the
 * service tests call snmpInitComm before reading.
 */
package com.lantavio.itsm.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantavio.itsm.ActionTestCase;
import com.lantavio.itsm.snmp.action.SnmpAction;
import com.lantavio.itsm.snmp.dto.MibDTO;
import com.lantavio.itsm.snmp.service.ISnmpService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reads the SNMP agent and the trap receiver on 127.0.0.1 that etc/snmpd.conf and
 * etc/snmptrapd.conf configure (README: "The servers it talks to").
 */
public class SnmpActionTest extends ActionTestCase<SnmpAction> {

	private static final String IF_DESCR = "1.3.6.1.2.1.2.2.1.2";

	@Autowired
	private ISnmpService snmpService;

	/**
	 * Walks from stroids, with oidindex giving how many entries to return, as the count tests
	 * below show.
	 */
	private String mibs(String action, String stroids, String oidindex) throws Exception {
		return json("/snmp_" + action + ".action", "ip", "127.0.0.1", "stroids", stroids, "oidindex", oidindex);
	}

	@Test
	public void exchangeDecodesAGbkOctetString() throws Exception {
		// Colon-separated hex octets go in, and the decoded text comes back as a JSON string.
		assertEquals("\"中文\"", json("/snmp_exchange.action", "exStr", "d6:d0:ce:c4"));
	}

	@Test
	public void connTestAnswersWhetherAnAgentAnswers() throws Exception {
		assertEquals("true", json("/snmp_connTest.action", "ip", "127.0.0.1"));
		// The second address form is expected to get no answer, so connTest reports false rather
		// than failing.
		assertEquals("false", json("/snmp_connTest.action", "ip", "127.0.0.1/16199"));
	}

	@Test
	public void getMibByOidAnswersTheValues() throws Exception {
		// Several OIDs share one comma-separated stroids value, and the answer lists their values
		// in the same order.
		String json = json("/snmp_getMibByOid.action", "ip", "127.0.0.1", "stroids", "1.3.6.1.2.1.1.1.0,1.3.6.1.2.1.1.2.0");
		assertTrue(json, json.matches("\\[\"Linux .*\",\"1\\.3\\.6\\.1\\.4\\.1\\.8072\\.3\\.2\\.10\"\\]"));
	}

	@Test
	public void partMibStopsAtTheCount() throws Exception {
		String json = mibs("getMibByStroidsAndOidindex", "1.3.6.1.2.1.1", "2");
		assertTrue(json, json.matches("\\[\\{\"oid\":\"1\\.3\\.6\\.1\\.2\\.1\\.1\\.1\\.0\",\"value\":\"Linux [^}]*\\},"
				+ "\\{\"oid\":\"1\\.3\\.6\\.1\\.2\\.1\\.1\\.2\\.0\",[^}]*\\}\\]"));
	}

	@Test
	public void partMibStopsAtTheEndOid() throws Exception {
		String json = json("/snmp_getMibByStroidsAndEndoids.action", "ip", "127.0.0.1", "stroids", "1.3.6.1.2.1.1",
				"endoids", "1.3.6.1.2.1.1.3.0");
		// The end OID is included: walking from the system group up to its third entry yields
		// three objects, counted by splitting on the oid key.
		assertEquals(json, 3, json.split("\"oid\"").length - 1);
		assertTrue(json, json.contains("{\"oid\":\"1.3.6.1.2.1.1.3.0\""));
	}

	@Test
	public void hostTablesAreRead() throws Exception {
		assertEquals("[{\"oid\":\"1.3.6.1.2.1.2.2.1.2.1\",\"value\":\"lo\"}]", mibs("getMIBinterfaces", IF_DESCR, "1"));
		assertEquals("[{\"oid\":\"1.3.6.1.2.1.25.2.3.1.3.1\",\"value\":\"Physical memory\"}]",
				mibs("getMIBstorage", "1.3.6.1.2.1.25.2.3.1.3", "1"));
		String installed = mibs("getMibInstalled", "1.3.6.1.2.1.25.6.3.1.2", "2");
		assertTrue(installed, installed.matches("\\[\\{\"oid\":\"1\\.3\\.6\\.1\\.2\\.1\\.25\\.6\\.3\\.1\\.2\\.1\",\"value\":\"\\S+_\\S+\"\\},\\{.*\\}\\]"));
		String proc = mibs("getMIBproc", "1.3.6.1.2.1.25.3.3", "1");
		assertTrue(proc, proc.matches("\\[\\{\"oid\":\"1\\.3\\.6\\.1\\.2\\.1\\.25\\.3\\.3\\.1\\.1\\.\\d+\",\"value\":\"0\\.0\"\\}\\]"));
	}

	@Test
	public void snmpTrapTestSendsATrap() throws Exception {
		Path log = Paths.get("/tmp/itsm-snmptrapd.log");
		// Only bytes appended to the receiver log after this size are checked, so traps from
		// earlier runs cannot satisfy the test.
		long before = Files.size(log);
		json("/snmp_snmpTrapTest.action");
		// Gives the receiver time to write the trap.
		Thread.sleep(1000);
		String received = new String(Files.readAllBytes(log)).substring((int) before);
		assertTrue(received, received.contains("127.0.0.1") && received.contains("6.3.1.1.5.1"));
	}

	@Test
	public void sendPDU1PrintsTheSystemValues() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured because this action prints its values instead of returning them, and
		// the real stream is restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			snmpService.snmpInitComm("127.0.0.1");
			json("/snmp_sendPDU1.action");
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		// The first line is expected to be a system description and the last an uptime in either
		// of two text forms.
		assertEquals(3, lines.length);
		assertTrue(lines[0].startsWith("Linux ") && lines[2].matches("\\d+ days?, .*|\\d+:\\d+:\\d+\\.\\d+"));
	}

	@Test
	public void serviceWalksTheTarget() {
		snmpService.snmpInitComm("127.0.0.1");
		assertTrue(snmpService.getAll().startsWith("1.3.6.1.2.1.1.1.0 = Linux "));
		assertEquals("lo", snmpService.getValue(IF_DESCR)[0]);
		List<String> values = new ArrayList<String>();
		// A count of 1 stops the walk after the first interface description.
		for (MibDTO mib : snmpService.getPartMIB2(IF_DESCR, 1, true)) {
			values.add(mib.getValue());
		}
		assertArrayEquals(new String[] { "lo" }, values.toArray());
	}
}
