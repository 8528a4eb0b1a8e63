/*
 * Probes each address of the local 24-bit network, stores reachable hosts not yet recorded, and
 * returns all reachable hosts as DTOs.
 */
package com.lantavio.itsm.snmp.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.itsm.snmp.dto.LansIpDTO;
import com.lantavio.itsm.snmp.entity.LansIp;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class LansIpDAO extends
		BaseDAOImplHibernate<LansIp> implements ILansIpDAO{

	/**
	 * True when a LansIp with exactly this ipAddress is stored; a null from findUniqueBy means
	 * none.
	 */
	public boolean ipExist(String ipAddress) {
		if(this.findUniqueBy("ipAddress", ipAddress) != null){
			return true;
		}
		return false;
	}
	
	public List<LansIpDTO> scanLansIp() {
		List<LansIpDTO> lists = new ArrayList<LansIpDTO>();
		try {

			InetAddress addr = InetAddress.getLocalHost();
			byte[] addrs = addr.getAddress();
			// Only scan when the local address is in a class C network
			if ((addrs[0] & 0xe0/* 11100000 */) == 192) {
				addrs[3] = 1;
				for (int i = 0; i < 255; i++) {
					InetAddress n = InetAddress.getByAddress(addrs);
					LansIpDTO lanIp = new LansIpDTO();
					// An unreachable address waits the full 1200 ms, so a scan can take about five
					// minutes.
					if (n.isReachable(1200)) {
						String result = n.toString(); 
						lanIp.setIpAddress(result.replaceAll("/",""));
						lanIp.setHostName(n.getHostName());
						if(!ipExist(result.replaceAll("/",""))){
							LansIpDTO dto = new LansIpDTO();
							dto.setHostName(n.getHostName());
							dto.setIpAddress(result.replaceAll("/",""));
							LansIp lansIp = new LansIp();
							LansIpDTO.dto2entity(dto, lansIp);
							this.save(lansIp);
						}
						lists.add(lanIp);
					}
					// Past 127 the signed byte wraps negative, which still encodes octets 128 to
					// 255.
					addrs[3]++;
				}
				
			}
		} catch (Exception e) {
				// Any lookup, probe or save failure ends the scan and discards the partial list.
				throw new ApplicationException(e);
		}
		return lists;
	}

}
