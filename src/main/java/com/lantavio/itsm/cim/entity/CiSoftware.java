/*
 * Persistent software record, just a generated id and a name. CIs list it through their
 * many-to-many ciSoftwares, so one row can be shared by many CIs.
 */
package com.lantavio.itsm.cim.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A software that CIs have installed.
 */
@Entity
public class CiSoftware {
	/**
	 * The database sets this on insert. CIDAOTest passes it as text to the license use count.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long softwareId;
	private String softwareName;

	public Long getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(Long softwareId) {
		this.softwareId = softwareId;
	}

	public String getSoftwareName() {
		return softwareName;
	}

	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}
}
