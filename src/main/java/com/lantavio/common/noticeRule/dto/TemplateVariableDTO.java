package com.lantavio.common.noticeRule.dto;

/**
 * The values a notice is made from: the CI's name and number.
 */
public class TemplateVariableDTO {
	/**
	 * Both values go into the notice mail as given; a null one prints as "null".
	 */
	private String ciname;
	private String cino;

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
}
