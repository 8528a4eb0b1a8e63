/*
 * Input to OperationService.addOperation, which copies the name, code and url into a new
 * Operation.
 */
package com.lantavio.common.security.dto;

/**
 * An operation to add under the function whose code is functionResCode.
 */
public class OperationDTO {
	private String resName;
	private String resCode;
	private String resUrl;
	/**
	 * Looked up as a Function's resCode; when none matches, the operation is saved with no
	 * function.
	 */
	private String functionResCode;

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getFunctionResCode() {
		return functionResCode;
	}

	public void setFunctionResCode(String functionResCode) {
		this.functionResCode = functionResCode;
	}
}
