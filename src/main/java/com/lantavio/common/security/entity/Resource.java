/*
 * Base entity of functions and operations, which share its table under JPA's default single-table
 * inheritance. Roles hold resources through a join table that Role owns.
 */
package com.lantavio.common.security.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.PreRemove;

/**
 * A resource that roles hold; a removed resource is first taken from its roles.
 */
@Entity
public class Resource {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long resNo;
	private String resName;
	private String resCode;
	private String resUrl;
	private Byte dataFlag = 0;
	/**
	 * Inverse side: changing this set alone writes nothing, so Role.resources must change instead.
	 */
	@ManyToMany(mappedBy = "resources")
	private Set<Role> roles = new HashSet<Role>();

	@PreRemove
	void removeFromRoles() {
		for (Role role : roles) {
			// Removal goes by object identity, because Resource defines no equals, so it needs the
			// same instances the session loaded.
			role.getResources().remove(this);
		}
	}

	public Long getResNo() {
		return resNo;
	}

	public void setResNo(Long resNo) {
		this.resNo = resNo;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public Byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}
}
