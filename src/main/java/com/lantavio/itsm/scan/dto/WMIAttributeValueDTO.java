/*
 * Plain holder that pairs one WMI property name with its value as text, set and read through bean
 * accessors.
 */
package com.lantavio.itsm.scan.dto;

public class WMIAttributeValueDTO {

	private String attrName;								// 属性名称
	private String  value;									// 属性值
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
