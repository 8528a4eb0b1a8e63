/*
 * Builds a tree of view nodes, each with display text, string attributes and nested children of
 * the same type.
 */
package com.lantavio.common.config.category.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a category tree view: its text, its attributes and its child nodes.
 */
public class CategoryTreeViewDTO {
	private String data;
	/**
	 * Both collections start empty, so a fresh node can be filled through its getters without null
	 * checks.
	 */
	private Map<String, String> attr = new HashMap<String, String>();
	private List<CategoryTreeViewDTO> children = new ArrayList<CategoryTreeViewDTO>();

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Map<String, String> getAttr() {
		return attr;
	}

	public void setAttr(Map<String, String> attr) {
		this.attr = attr;
	}

	public List<CategoryTreeViewDTO> getChildren() {
		return children;
	}

	public void setChildren(List<CategoryTreeViewDTO> children) {
		this.children = children;
	}
}
