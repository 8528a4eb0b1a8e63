/*
 * Holds a category's fields for transfer, with the parent flattened to its number while the
 * children stay Category entities; it has no dataFlag field, and this class does not convert to or
 * from Category.
 */
package com.lantavio.common.config.category.dto;

import com.lantavio.common.config.category.entity.Category;

import java.util.List;

/**
 * A category with its parent by number.
 */
public class CategoryDTO {
	private Long cno;
	private String cname;
	private String description;
	private String iconPath;
	private Long categoryType;
	private String categoryCodeRule;
	private String categoryRoot;
	/**
	 * A plain number, so setting it links to no entity; the matching Category field is a parent
	 * object.
	 */
	private Long parentNo;
	/**
	 * Entities rather than DTOs, so each child still carries its own parent and children
	 * references.
	 */
	private List<Category> children;

	public Long getCno() {
		return cno;
	}

	public void setCno(Long cno) {
		this.cno = cno;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public Long getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(Long categoryType) {
		this.categoryType = categoryType;
	}

	public String getCategoryCodeRule() {
		return categoryCodeRule;
	}

	public void setCategoryCodeRule(String categoryCodeRule) {
		this.categoryCodeRule = categoryCodeRule;
	}

	public String getCategoryRoot() {
		return categoryRoot;
	}

	public void setCategoryRoot(String categoryRoot) {
		this.categoryRoot = categoryRoot;
	}

	public Long getParentNo() {
		return parentNo;
	}

	public void setParentNo(Long parentNo) {
		this.parentNo = parentNo;
	}

	public List<Category> getChildren() {
		return children;
	}

	public void setChildren(List<Category> children) {
		this.children = children;
	}
}
