package com.lantavio.itsm.snmp.dao;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.itsm.snmp.dto.MibDTO;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.springframework.beans.factory.annotation.Value;

/**
 * SNMP v2c queries and the test trap, with SNMP4J. An address is an ip, or "ip/port" when the
 * agent does not listen on the snmp.port of the settings. Each call opens its own Snmp session
 * and closes it.
 */
public class SnmpDAO implements ISnmpDAO {

	@Value("${snmp.community}")
	private String community;
	@Value("${snmp.port}")
	private int port;
	/**
	 * Milliseconds for each try. With retries the wait is timeout × (retries + 1); 1500 ms with 2
	 * retries is up to 4.5 s per request.
	 */
	@Value("${snmp.timeout}")
	private long timeout;
	@Value("${snmp.retries}")
	private int retries;
	/**
	 * Parsed by GenericAddress, so it carries its transport, as in "udp:host/port".
	 */
	@Value("${snmp.trap.address}")
	private String trapAddress;

	/**
	 * The agent of the calls that take no address, set by initComm.
	 */
	private String ip;

	/**
	 * True when the agent at address answers a GET of sysDescr without error.
	 */
	public boolean connTest(String address) {
		// No answer and socket failures both come out as false, never as an exception.
		try (Snmp snmp = open()) {
			return request(snmp, address, PDU.GET, SnmpConstants.sysDescr)
					.getErrorStatus() == PDU.noError;
		} catch (IOException e) {
			return false;
		}
	}

	public void initComm(String ip) {
		this.ip = ip;
	}

	/**
	 * GET of the comma separated oids from the current agent; their values as text.
	 */
	public String[] sendPDU(String oids) {
		// Needs initComm first; a null ip fails in request. Spaces around the commas are trimmed.
		return get(ip, Arrays.stream(oids.split(",")).map(oid -> new OID(oid.trim()))
				.toArray(OID[]::new));
	}

	public String getAll() {
		return getSnmpAll(ip);
	}

	/**
	 * Every entry of the agent at address, as "oid = value" lines.
	 */
	public String getSnmpAll(String address) {
		// From "1" with no limit, only the end of the agent's view stops the walk, so a large
		// agent takes many round trips.
		return walk(address, "1", Integer.MAX_VALUE, oid -> true).stream()
				.map(VariableBinding::toString).collect(Collectors.joining("\n"));
	}

	/**
	 * The values of the entries under oid on the current agent.
	 */
	public String[] getValue(String oid) {
		OID root = new OID(oid);
		// GETNEXT answers in OID order, so the first OID outside root ends the subtree.
		return walk(ip, oid, Integer.MAX_VALUE, next -> next.startsWith(root)).stream()
				.map(VariableBinding::toValueString).toArray(String[]::new);
	}

	/**
	 * Decodes a hex octet string such as "d6:d0:ce:c4" as GBK text, the code page of Chinese
	 * Windows agents.
	 */
	public String exchange(String hex) {
		return new String(OctetString.fromHexString(hex).getValue(), Charset.forName("GBK"));
	}

	/**
	 * At most count entries of the current agent after stroids.
	 */
	public List<MibDTO> getPartMIB(String stroids, int count, boolean cn) {
		return mibs(walk(ip, stroids, count, oid -> true), cn);
	}

	/**
	 * The entries of the current agent after stroids, up to endoids included.
	 */
	public List<MibDTO> getPartMIB1(String stroids, String endoids, boolean cn) {
		OID end = new OID(endoids);
		// OIDs compare in lexicographic order, so end itself is kept and the first later OID stops
		// the walk.
		return mibs(walk(ip, stroids, Integer.MAX_VALUE, oid -> oid.compareTo(end) <= 0), cn);
	}

	/**
	 * The entries under stroids on the current agent whose last sub-identifier (the row index
	 * in a table) is at most endindex.
	 */
	public List<MibDTO> getPartMIB2(String stroids, int endindex, boolean cn) {
		OID root = new OID(stroids);
		List<VariableBinding> vbs = walk(ip, stroids, Integer.MAX_VALUE,
				oid -> oid.startsWith(root));
		// The walk still reads the whole subtree. Each column keeps its rows with index ≤
		// endindex; for 1.3.6.1.2.1.2.2.1.2.3 the index is 3.
		vbs.removeIf(vb -> vb.getOid().lastUnsigned() > endindex);
		return mibs(vbs, cn);
	}

	/**
	 * At most count entries of the agent at address after stroids; the caller passes
	 * hrSWInstalledTable (1.3.6.1.2.1.25.6.3) as stroids.
	 */
	public List<MibDTO> getMIBinstall(String address, String stroids, int count, boolean cn) {
		// count limits entries, not rows: a table of 5 columns and 10 rows needs count 50 to come
		// back whole.
		return mibs(walk(address, stroids, count, oid -> true), cn);
	}

	/**
	 * As getMIBinstall; the caller passes hrProcessorTable (1.3.6.1.2.1.25.3.3) as stroids.
	 */
	public List<MibDTO> getMIBproc(String address, String stroids, int count, boolean cn) {
		return mibs(walk(address, stroids, count, oid -> true), cn);
	}

	/**
	 * As getMIBinstall; the caller passes ifTable (1.3.6.1.2.1.2.2) as stroids.
	 */
	public List<MibDTO> getMIBinterfaces(String address, String stroids, int count, boolean cn) {
		return mibs(walk(address, stroids, count, oid -> true), cn);
	}

	/**
	 * As getMIBinstall; the caller passes hrStorageTable (1.3.6.1.2.1.25.2.3) as stroids.
	 */
	public List<MibDTO> getMIBstorage(String address, String stroids, int count, boolean cn) {
		return mibs(walk(address, stroids, count, oid -> true), cn);
	}

	/**
	 * Sends a coldStart trap to the trap receiver of the settings.
	 */
	public void snmpTrapTest() {
		PDU pdu = new PDU();
		pdu.setType(PDU.TRAP);
		// sysUpTime counts hundredths of a second; a JVM uptime of 12345 ms becomes 1234 ticks.
		pdu.add(new VariableBinding(SnmpConstants.sysUpTime,
				new TimeTicks(ManagementFactory.getRuntimeMXBean().getUptime() / 10)));
		// A v2c trap must list sysUpTime first and snmpTrapOID second.
		pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, SnmpConstants.coldStart));
		try (Snmp snmp = open()) {
			// Fire and forget: no reply is read for a trap.
			snmp.send(pdu, target(GenericAddress.parse(trapAddress)));
		} catch (IOException e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Prints sysDescr, sysName and sysUpTime of the current agent.
	 */
	public void sendPDU1() {
		for (String value : get(ip, SnmpConstants.sysDescr, SnmpConstants.sysName,
				SnmpConstants.sysUpTime)) {
			System.out.println(value);
		}
	}

	private String[] get(String address, OID... oids) {
		try (Snmp snmp = open()) {
			// Values come back in the order the oids were asked.
			return request(snmp, address, PDU.GET, oids).getVariableBindings().stream()
					.map(VariableBinding::toValueString).toArray(String[]::new);
		} catch (IOException e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * GETNEXT walk of the agent at address from start (start itself excluded): at most max
	 * entries, while the OIDs that come back pass within, up to the end of the agent's MIB view.
	 */
	private List<VariableBinding> walk(String address, String start, int max,
			Predicate<OID> within) {
		List<VariableBinding> vbs = new ArrayList<VariableBinding>();
		try (Snmp snmp = open()) {
			OID next = new OID(start);
			while (vbs.size() < max) {
				PDU response = request(snmp, address, PDU.GETNEXT, next);
				// Each GETNEXT asks one OID, so the answer holds a single binding.
				VariableBinding vb = response.get(0);
				// endOfMibView arrives as an exception value in v2c and ends the walk; an error
				// status also ends it and returns what was gathered so far.
				if (response.getErrorStatus() != PDU.noError || vb.isException()
						|| !within.test(vb.getOid())) {
					break;
				}
				vbs.add(vb);
				next = vb.getOid();
			}
		} catch (IOException e) {
			throw new ApplicationException(e);
		}
		return vbs;
	}

	/**
	 * The entries as MibDTOs; with cn an OctetString value is decoded by exchange.
	 */
	private List<MibDTO> mibs(List<VariableBinding> vbs, boolean cn) {
		return vbs.stream().map(vb -> {
			MibDTO mib = new MibDTO();
			mib.setOid(vb.getOid().toDottedString());
			// Only OctetString values are decoded; numbers, OIDs and TimeTicks keep their usual
			// text whatever cn says.
			mib.setValue(cn && vb.getVariable() instanceof OctetString value
					? exchange(value.toHexString()) : vb.toValueString());
			return mib;
		}).collect(Collectors.toList());
	}

	/**
	 * Sends a request of the given type for oids to the agent at address; no answer within the
	 * timeout and retries is an IOException.
	 */
	private PDU request(Snmp snmp, String address, int type, OID... oids) throws IOException {
		PDU pdu = new PDU();
		pdu.setType(type);
		for (OID oid : oids) {
			pdu.add(new VariableBinding(oid));
		}
		PDU response = snmp.send(pdu, target(new UdpAddress(address.contains("/") ? address
				: address + "/" + port))).getResponse();
		// A null response is how SNMP4J reports that every try timed out.
		if (response == null) {
			throw new IOException("No answer from " + address);
		}
		return response;
	}

	private CommunityTarget<Address> target(Address address) {
		CommunityTarget<Address> target = new CommunityTarget<Address>(address,
				new OctetString(community));
		target.setVersion(SnmpConstants.version2c);
		target.setTimeout(timeout);
		target.setRetries(retries);
		return target;
	}

	private Snmp open() throws IOException {
		// A new UDP socket on a port the system picks; listen must run before sending or the
		// responses are never received.
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
		snmp.listen();
		return snmp;
	}
}
