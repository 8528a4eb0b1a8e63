/*
 * Persistent record of one notice about a configuration item. It has its own columns for an
 * arrival date, a warning date and a lifeCycle period, plus a numeric type, and it points to its
 * CI only by number.
 */
package com.lantavio.itsm.cim.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A notice sent for a CI: its type, and the dates and period it was sent for.
 */
@Entity
public class CIHistoryNotice {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long noticeId;
	/**
	 * This is the CI's number, not a mapped relation. Loading a notice never loads the CI; the CI
	 * has to be looked up by this id.
	 */
	private Long ciId;
	private Date arrivalDate;
	private Date warningDate;
	private Integer lifeCycle;
	private Long type;

	public Long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Long noticeId) {
		this.noticeId = noticeId;
	}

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
