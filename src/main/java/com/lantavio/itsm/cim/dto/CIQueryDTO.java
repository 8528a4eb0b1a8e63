/*
 * Carries the search filters for configuration items as nullable wrapper and reference fields. Its
 * plain getters and setters neither copy nor validate their arguments.
 */
package com.lantavio.itsm.cim.dto;

import java.util.Date;

/**
 * The filters of a CI query; an empty one adds no condition.
 */
public class CIQueryDTO {
	/**
	 * Held by reference, so later changes to the caller's array show through the getter.
	 */
	private Long[] categoryNos;
	/**
	 * Each id is a Long object, so an unset one stays null rather than 0.
	 */
	private Long brandId;
	private Long statusId;
	private Long locId;
	private Long providerId;
	/**
	 * Text filters are stored as given; no setter trims them or turns an empty string into null.
	 */
	private String ciname;
	private String cino;
	private String model;
	private String owner;
	private String poNo;
	private String serialNumber;
	private String barcode;
	private String userName;
	/**
	 * Dates are mutable java.util.Date objects held by reference, so changing the caller's
	 * instance changes the filter.
	 */
	private Date arrivalDate;
	private Date buyDate;
	/**
	 * ciId and lifeCycle, together with arrivalDate and warningDate, share their names and types
	 * with CIHistoryNoticeQueryDTO.
	 */
	private Long ciId;
	private Integer lifeCycle;
	private Date warningDate;
	/**
	 * Integer, like lifeCycle, so zero and unset stay distinct.
	 */
	private Integer warranty;

	public Long[] getCategoryNos() {
		return categoryNos;
	}

	public void setCategoryNos(Long[] categoryNos) {
		this.categoryNos = categoryNos;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}

	public Long getLocId() {
		return locId;
	}

	public void setLocId(Long locId) {
		this.locId = locId;
	}

	public Long getProviderId() {
		return providerId;
	}

	public void setProviderId(Long providerId) {
		this.providerId = providerId;
	}

	public String getCiname() {
		return ciname;
	}

	public void setCiname(String ciname) {
		this.ciname = ciname;
	}

	public String getCino() {
		return cino;
	}

	public void setCino(String cino) {
		this.cino = cino;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getPoNo() {
		return poNo;
	}

	public void setPoNo(String poNo) {
		this.poNo = poNo;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public Date getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(Date buyDate) {
		this.buyDate = buyDate;
	}

	public Long getCiId() {
		return ciId;
	}

	public void setCiId(Long ciId) {
		this.ciId = ciId;
	}

	public Integer getLifeCycle() {
		return lifeCycle;
	}

	public void setLifeCycle(Integer lifeCycle) {
		this.lifeCycle = lifeCycle;
	}

	public Date getWarningDate() {
		return warningDate;
	}

	public void setWarningDate(Date warningDate) {
		this.warningDate = warningDate;
	}

	public Integer getWarranty() {
		return warranty;
	}

	public void setWarranty(Integer warranty) {
		this.warranty = warranty;
	}
}
