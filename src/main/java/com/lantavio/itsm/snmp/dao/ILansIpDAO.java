/*
 * Data access for LansIp records, adding a local network scan and a stored-address existence
 * check.
 */
package com.lantavio.itsm.snmp.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.snmp.dto.LansIpDTO;
import com.lantavio.itsm.snmp.entity.LansIp;

import java.util.List;

public interface ILansIpDAO extends IEntityDAO<LansIp> {
	
	List<LansIpDTO> scanLansIp();
	
	boolean ipExist(String ipAddress);

}
