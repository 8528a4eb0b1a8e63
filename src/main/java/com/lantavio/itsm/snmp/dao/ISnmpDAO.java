package com.lantavio.itsm.snmp.dao;

import com.lantavio.itsm.snmp.dto.MibDTO;

import java.util.List;

/**
 * SNMP operations; the MIB queries take a community string, address, protocol version and a
 * classic flag.
 */
public interface ISnmpDAO {

	boolean connTest(String address);

	public void initComm(String community);

	public String[] sendPDU(String oid);

	public String getAll();

	public String exchange(String request);

	public String getSnmpAll(String community);

	public String[] getValue(String oid);

	public List<MibDTO> getPartMIB(String address, int pid, boolean classic);

	public List<MibDTO> getPartMIB1(String sanZip, String commStr, boolean classic);

	public List<MibDTO> getPartMIB2(String strComm, int version, boolean classic);

	public List<MibDTO> getMIBinstall(String strComm, String address, int version, boolean classic);

	public List<MibDTO> getMIBproc(String strComm, String address, int version, boolean classic);

	public List<MibDTO> getMIBinterfaces(String strComm, String address, int version, boolean classic);

	public List<MibDTO> getMIBstorage(String strComm, String address, int version, boolean classic);

	public void snmpTrapTest();

	public void sendPDU1();
}
