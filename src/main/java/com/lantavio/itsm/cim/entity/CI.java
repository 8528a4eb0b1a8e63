/*
 * Persistent record of one configuration item. It holds an identity, descriptive text, purchase
 * and warning dates and period counts. It also refers to its category, to dictionary items for
 * brand, status, location and provider, and to the software it has installed. All of this is plain
 * JPA-mapped state reached through getters and setters, with no logic of its own.
 */
package com.lantavio.itsm.cim.entity;

import com.lantavio.common.config.category.entity.Category;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

/**
 * A configuration item; lifeCycle and warranty are months from its arrival date.
 */
@Entity
public class CI {
	/**
	 * The key comes from the database identity column on insert, so it stays null on a new CI
	 * until the CI is saved. CIDAOTest reads it only after ciDAO.save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long ciId;
	/**
	 * This is the item number. CIDAOTest expects auto-complete to match a search text against it
	 * as well as against ciname: "RT" finds the CI numbered RT-1.
	 */
	private String cino;
	/**
	 * This is the display name. CIDAOTest filters pages by a part of it ("switch") and sorts pages
	 * by it.
	 */
	private String ciname;
	private String model;
	private String owner;
	private String poNo;
	private String serialNumber;
	private String barcode;
	private String userName;
	/**
	 * CIDAOTest selects CIs by this value with findAllByCompanyName.
	 */
	private String companyName;
	private Date arrivalDate;
	private Date buyDate;
	private Date warningDate;
	private Integer lifeCycle;
	private Integer warranty;
	/**
	 * Many CIs share one Category row. The user-restricted page in CIDAOTest decides visibility by
	 * this category and the roles that hold it.
	 */
	@ManyToOne
	private Category category;
	/**
	 * Brand, status, loc and provider all refer to the same DataDictionaryItems type, each in its
	 * own many-to-one column. A null value means the CI has none, as the test router shows after
	 * setBrand(null).
	 */
	@ManyToOne
	private DataDictionaryItems brand;
	@ManyToOne
	private DataDictionaryItems status;
	@ManyToOne
	private DataDictionaryItems loc;
	@ManyToOne
	private DataDictionaryItems provider;
	/**
	 * This is many-to-many, so one CiSoftware row can sit in the lists of many CIs.
	 * softwareLicenseUseCount counts the CIs whose list holds a given software.
	 */
	@ManyToMany
	private List<CiSoftware> ciSoftwares;

	public Long getCiId() {
		return ciId;
	}

	public void setCiId(Long ciId) {
		this.ciId = ciId;
	}

	public String getCino() {
		return cino;
	}

	public void setCino(String cino) {
		this.cino = cino;
	}

	public String getCiname() {
		return ciname;
	}

	public void setCiname(String ciname) {
		this.ciname = ciname;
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

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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

	public Integer getWarranty() {
		return warranty;
	}

	public void setWarranty(Integer warranty) {
		this.warranty = warranty;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public DataDictionaryItems getBrand() {
		return brand;
	}

	public void setBrand(DataDictionaryItems brand) {
		this.brand = brand;
	}

	public DataDictionaryItems getStatus() {
		return status;
	}

	public void setStatus(DataDictionaryItems status) {
		this.status = status;
	}

	public DataDictionaryItems getLoc() {
		return loc;
	}

	public void setLoc(DataDictionaryItems loc) {
		this.loc = loc;
	}

	public DataDictionaryItems getProvider() {
		return provider;
	}

	public void setProvider(DataDictionaryItems provider) {
		this.provider = provider;
	}

	public List<CiSoftware> getCiSoftwares() {
		return ciSoftwares;
	}

	public void setCiSoftwares(List<CiSoftware> ciSoftwares) {
		this.ciSoftwares = ciSoftwares;
	}
}
