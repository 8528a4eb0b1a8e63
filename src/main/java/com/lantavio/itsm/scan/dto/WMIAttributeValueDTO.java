package com.lantavio.itsm.scan.dto;

/**
 * Holds one WMI attribute name and the value read for it, both kept as plain strings.
 */
public class WMIAttributeValueDTO {

	private String AttrName;								// 属性名称
	private String  value;									// 属性值
	public String getAttrName() {
		return AttrName;
	}
	public void setAttrName(String attrName) {
		AttrName = attrName;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
