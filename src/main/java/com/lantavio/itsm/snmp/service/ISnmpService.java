/*
 * Declares SNMP operations keyed by IP or OID strings: connection testing, initialisation, PDU
 * sending, value and full-dump retrieval, MIB subtree queries returning MibDTO lists, and trap
 * testing.
 */
package com.lantavio.itsm.snmp.service;

import com.lantavio.itsm.snmp.dto.MibDTO;

import java.util.List;

public interface ISnmpService
{
    /**
     * 判断主机连接
     * 
     * @param ip
     */

    public boolean snmpConnTest(String ip);

    public void snmpInitComm(String ip);

    public String[] sendPDU(String reqOid);

    public String getAll();

    public String exchange(String input);

    public String getSnmpAll(String ip);

    public String[] getValue(String ip);

    /**
     * The three getPartMIB variants share a start OID string and the ifChangeCN flag, and differ
     * only in how the second bound is given: an int index, an end OID string, or an int end index.
     */
    public List<MibDTO> getPartMIB(String stroids, int oidindex, boolean ifChangeCN);

    public List<MibDTO> getPartMIB1(String stroids, String endoids, boolean ifChangeCN);

    public List<MibDTO> getPartMIB2(String stroids, int endindex, boolean ifChangeCN);

    /**
     * Unlike getPartMIB, the getMIB query methods below also take the target host IP as their
     * first argument.
     */
    public List<MibDTO> getMIBinstall(String ip, String stroids, int oidindex, boolean ifChangeCN);

    public List<MibDTO> getMIBproc(String ip, String stroids, int oidindex, boolean ifChangeCN);

    public List<MibDTO> getMIBinterfaces(String ip, String stroids, int oidindex,
                    boolean ifChangeCN);

    public List<MibDTO> getMIBstorage(String ip, String stroids, int oidindex, boolean ifChangeCN);

    public void snmpTrapTest();

    public void sendPDU1();
}
