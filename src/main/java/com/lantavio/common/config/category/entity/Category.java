/*
 * Maps a self-referencing category table: each row points to its parent through the parent
 * association, and the parent's children list is the inverse of those links. Only the parent side
 * is written to the database, so moving a category means setting its parent.
 */
package com.lantavio.common.config.category.entity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * A category of a tree; removing one removes its subtree.
 */
@Entity
public class Category {
	/**
	 * Assigned by the database's identity column on insert, so it is null until the entity is
	 * saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long cno;
	private String cname;
	private String description;
	private String iconPath;
	private Long categoryType;
	private String categoryCodeRule;
	private String categoryRoot;
	/**
	 * New instances start at 0 unless the setter changes it.
	 */
	private Byte dataFlag = 0;
	/**
	 * Owning side of the link; its foreign key column is what the children list is read from.
	 */
	@ManyToOne
	private Category parent;
	/**
	 * The remove cascade repeats on each child's own children list, so deletion walks down every
	 * level.
	 */
	@OneToMany(mappedBy = "parent", cascade = CascadeType.REMOVE)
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

	public Byte getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}

	public Category getParent() {
		return parent;
	}

	public void setParent(Category parent) {
		this.parent = parent;
	}

	public List<Category> getChildren() {
		return children;
	}

	public void setChildren(List<Category> children) {
		this.children = children;
	}
}
