/*
 * Transfer copy of a LAN host record. Two static helpers copy the id, IP address and host name
 * between it and the LansIp entity, in either direction.
 */
package com.lantavio.itsm.snmp.dto;

import com.lantavio.itsm.snmp.entity.LansIp;

/**
 * A host of the LAN.
 */
public class LansIpDTO {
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

	/**
	 * Every entity field is overwritten, the id included. A DTO with a null lanIpId therefore also
	 * clears the entity's id.
	 */
	public static void dto2entity(LansIpDTO dto, LansIp entity) {
		entity.setLanIpId(dto.getLanIpId());
		entity.setIpAddress(dto.getIpAddress());
		entity.setHostName(dto.getHostName());
	}

	/**
	 * This mirrors dto2entity field for field. Both helpers dereference both arguments, so neither
	 * may be null.
	 */
	public static void entity2dto(LansIp entity, LansIpDTO dto) {
		dto.setLanIpId(entity.getLanIpId());
		dto.setIpAddress(entity.getIpAddress());
		dto.setHostName(entity.getHostName());
	}
}
