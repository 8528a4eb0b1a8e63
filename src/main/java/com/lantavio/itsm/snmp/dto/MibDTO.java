package com.lantavio.itsm.snmp.dto;

/**
 * One MIB entry: its OID and value.
 */
public class MibDTO {
	/**
	 * Dotted form, such as "1.3.6.1.2.1.1.1.0".
	 */
	private String oid;
	private String value;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
