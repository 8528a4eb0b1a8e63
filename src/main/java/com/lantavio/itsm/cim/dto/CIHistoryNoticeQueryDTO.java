/*
 * Holds the filters that CIHistoryNoticeDAO turns into equality conditions.
 */
package com.lantavio.itsm.cim.dto;

import java.util.Date;

/**
 * The fields an earlier notice is looked for by; a null one adds no condition.
 */
public class CIHistoryNoticeQueryDTO {
	/**
	 * Same names and types as in CIQueryDTO, so values can be passed across directly.
	 */
	private Long ciId;
	/**
	 * Matched exactly, time of day included, so a date with a different time matches nothing.
	 */
	private Date arrivalDate;
	private Date warningDate;
	private Integer lifeCycle;
	private Long type;

	public Long getCiId() {
		return ciId;
	}

	public void setCiId(Long ciId) {
		this.ciId = ciId;
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public Date getWarningDate() {
		return warningDate;
	}

	public void setWarningDate(Date warningDate) {
		this.warningDate = warningDate;
	}

	public Integer getLifeCycle() {
		return lifeCycle;
	}

	public void setLifeCycle(Integer lifeCycle) {
		this.lifeCycle = lifeCycle;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
