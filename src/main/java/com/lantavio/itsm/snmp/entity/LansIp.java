/*
 * Persistent LAN host: a database-generated id, an IP address kept as text and a host name.
 * LansIpDTO copies these three fields to and from it.
 */
package com.lantavio.itsm.snmp.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A host of the LAN.
 */
@Entity
public class LansIp {
	/**
	 * The identity column sets this on insert, and it is null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long lanIpId;
	private String ipAddress;
	private String hostName;

	public Long getLanIpId() {
		return lanIpId;
	}

	public void setLanIpId(Long lanIpId) {
		this.lanIpId = lanIpId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
}
