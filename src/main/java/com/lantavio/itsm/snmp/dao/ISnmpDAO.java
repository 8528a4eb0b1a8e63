package com.lantavio.itsm.snmp.dao;

import com.lantavio.itsm.snmp.dto.MibDTO;

import java.util.List;

/**
 * SNMP operations; the MIB queries read the entries after the OID stroids (at most count, or up
 * to endoids or endindex), and with cn decode text values as Chinese.
 */
public interface ISnmpDAO {

	boolean connTest(String address);

	public void initComm(String ip);

	public String[] sendPDU(String oids);

	public String getAll();

	public String exchange(String hex);

	public String getSnmpAll(String address);

	public String[] getValue(String oid);

	public List<MibDTO> getPartMIB(String stroids, int count, boolean cn);

	public List<MibDTO> getPartMIB1(String stroids, String endoids, boolean cn);

	public List<MibDTO> getPartMIB2(String stroids, int endindex, boolean cn);

	public List<MibDTO> getMIBinstall(String address, String stroids, int count, boolean cn);

	public List<MibDTO> getMIBproc(String address, String stroids, int count, boolean cn);

	public List<MibDTO> getMIBinterfaces(String address, String stroids, int count, boolean cn);

	public List<MibDTO> getMIBstorage(String address, String stroids, int count, boolean cn);

	public void snmpTrapTest();

	public void sendPDU1();
}
