/*
 * Struts action for configuration-item categories. The framework fills the DTO, the uploaded file
 * fields and the category number through the setters before an action method runs. Each action
 * method hands that state to the injected category service and returns a result name. Only
 * getConfigurationCategoryTree and findCICategoryById write their results back into fields for the
 * view to read.
 */
package com.lantavio.itsm.cim.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.itsm.cim.service.ICICategoryService;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * ClassName: CICategoryAction. <br/>
 */
public class CICategoryAction extends ActionSupport {

	@Autowired
	private ICICategoryService cicategoryService;

	/**
	 * Input for save, update, remove, changeParent and copyCICategory, and the output of
	 * findCICategoryById.
	 */
	private CategoryDTO configurationItemsDto;

	private CategoryTreeViewDTO configurationItemsTreeDto;
	private File upload;
	private String uploadFileName;

	/**
	 * Bound through setCategoryNo/getCategoryNo instead of a field-named accessor, and read only
	 * by findCICategoryById.
	 */
	private Long cno;

	public File getUpload() {
		return upload;
	}

	public void setUpload(File upload) {
		this.upload = upload;
	}

	public String getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	public CategoryDTO getConfigurationItemsDto() {
		return configurationItemsDto;
	}

	public void setConfigurationItemsDto(CategoryDTO configurationItemsDto) {
		this.configurationItemsDto = configurationItemsDto;
	}

	public CategoryTreeViewDTO getConfigurationItemsTreeDto() {
		return configurationItemsTreeDto;
	}

	public void setConfigurationItemsTreeDto(
			CategoryTreeViewDTO configurationItemsTreeDto) {
		this.configurationItemsTreeDto = configurationItemsTreeDto;
	}

	public Long getCategoryNo() {
		return cno;
	}

	public void setCategoryNo(Long categoryNo) {
		this.cno = categoryNo;
	}

	public String getConfigurationCategoryTree() {
		// Keeps only the first tree the service returns for the "CICategory" root; an empty list
		// throws IndexOutOfBoundsException here.
		this.configurationItemsTreeDto = cicategoryService
				.findCICategoryTreeDtos("CICategory", true, null).get(0);
		return SUCCESS;
	}

	public String save() {
		cicategoryService.saveCICategory(configurationItemsDto);
		return SUCCESS;
	}

	public String remove() {
		// Only the DTO's cno is passed on, so configurationItemsDto must be bound or this throws
		// NullPointerException.
		cicategoryService.removeCICategory(configurationItemsDto.getCno());
		return SUCCESS;
	}

	public String update() {
		cicategoryService.updateCICategory(configurationItemsDto);
		return SUCCESS;
	}

	public String changeParent() {
		cicategoryService.changeCICategory(configurationItemsDto);
		return SUCCESS;
	}
	
	public String copyCICategory() {
		cicategoryService.copyCICategory(configurationItemsDto);
		return SUCCESS;
	}

	public String findCICategoryById() {
		configurationItemsDto = cicategoryService.findCICategoryById(cno);
		// Returns the result name "configurationItemsDto" instead of SUCCESS, so this call goes to
		// its own result mapping.
		return "configurationItemsDto";
	}
}
