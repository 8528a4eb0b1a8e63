package com.lantavio.common.noticeRule.dto;

/**
 * A notice to send: the number of its rule and its template variables.
 */
public class NoticeInfoDTO {
	/**
	 * noticeRuleNo goes into both the mail subject and the body exactly as given.
	 */
	private String noticeRuleNo;
	private TemplateVariableDTO templateVariableDTO;

	public String getNoticeRuleNo() {
		return noticeRuleNo;
	}

	public void setNoticeRuleNo(String noticeRuleNo) {
		this.noticeRuleNo = noticeRuleNo;
	}

	public TemplateVariableDTO getTemplateVariableDTO() {
		return templateVariableDTO;
	}

	public void setTemplateVariableDTO(TemplateVariableDTO templateVariableDTO) {
		this.templateVariableDTO = templateVariableDTO;
	}
}
