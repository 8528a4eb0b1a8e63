/*
 * Implements every ISnmpService operation by forwarding its arguments unchanged to the injected
 * ISnmpDAO and returning the DAO's result as is. Six methods carry Spring's @Transactional:
 * snmpConnTest, snmpInitComm, getPartMIB, exchange, getMIBstorage and getMIBinterfaces. Spring
 * runs these in a transaction when they are called through its proxy, while the other methods run
 * without one. No state is held here beyond the DAO reference.
 */
package com.lantavio.itsm.snmp.service;

import com.lantavio.itsm.snmp.dao.ISnmpDAO;
import com.lantavio.itsm.snmp.dto.MibDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class SnmpService implements ISnmpService
{
    /**
     * Injected by Spring, and every method depends on it being set before the first call.
     */
    @Autowired
    private ISnmpDAO snmpDAO;

    @Transactional
    public boolean snmpConnTest(String ip)
    {
        return snmpDAO.connTest(ip);
    }

    @Transactional
    public void snmpInitComm(String ip)
    {
        snmpDAO.initComm(ip);
    }

    /**
     * Not transactional, unlike snmpInitComm, so the DAO's work here runs outside any Spring
     * transaction.
     */
    public String[] sendPDU(String reqOid)
    {
        return snmpDAO.sendPDU(reqOid);

    }

    /* (non-Javadoc)
     * @see com.lantavio.itsm.snmp.service.ISnmpService#getAll()
     */
    public String getAll()
    {
        return snmpDAO.getAll();
    }

    public String getSnmpAll(String ip)
    {
        return snmpDAO.getSnmpAll(ip);
    }

    public String[] getValue(String ip)
    {
        return snmpDAO.getValue(ip);
    }

    /**
     * Only this getPartMIB variant is transactional, while getPartMIB1 and getPartMIB2 below
     * forward without a transaction.
     */
    @Transactional
    public List<MibDTO> getPartMIB(String stroids, int oidindex, boolean ifChangeCN)
    {
        return snmpDAO.getPartMIB(stroids, oidindex, ifChangeCN);
    }

    public List<MibDTO> getPartMIB1(String stroids, String endoids, boolean ifChangeCN)
    {
        return snmpDAO.getPartMIB1(stroids, endoids, ifChangeCN);
    }

    public List<MibDTO> getPartMIB2(String stroids, int endindex, boolean ifChangeCN)
    {
        return snmpDAO.getPartMIB2(stroids, endindex, ifChangeCN);
    }

    /* (non-Javadoc)
     * @see com.lantavio.itsm.snmp.service.ISnmpService#exchange(java.lang.String)
     */
    @Transactional
    public String exchange(String input)
    {
        return snmpDAO.exchange(input);
    }

    public List<MibDTO> getMIBproc(String ip, String stroids, int oidindex, boolean ifChangeCN)
    {
        return snmpDAO.getMIBproc(ip, stroids, oidindex, ifChangeCN);
    }

    public List<MibDTO> getMIBinstall(String ip, String stroids, int oidindex, boolean ifChangeCN)
    {
        return snmpDAO.getMIBinstall(ip, stroids, oidindex, ifChangeCN);
    }

    @Transactional
    public List<MibDTO> getMIBstorage(String ip, String stroids, int oidindex, boolean ifChangeCN)
    {
        return snmpDAO.getMIBstorage(ip, stroids, oidindex, ifChangeCN);
    }

    @Transactional
    public List<MibDTO> getMIBinterfaces(String ip, String stroids, int oidindex,
                    boolean ifChangeCN)
    {
        return snmpDAO.getMIBinterfaces(ip, stroids, oidindex, ifChangeCN);
    }

    /**
     * Trap testing and sendPDU1 take no arguments and return nothing, so no result is passed back
     * to the caller.
     */
    public void snmpTrapTest()
    {
        snmpDAO.snmpTrapTest();
    }

    /* (non-Javadoc)
     * @see com.lantavio.itsm.snmp.service.ISnmpService#sendPDU1()
     */
    public void sendPDU1()
    {
        snmpDAO.sendPDU1();
    }

}
