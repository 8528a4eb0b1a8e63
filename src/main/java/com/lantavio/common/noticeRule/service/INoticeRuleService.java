package com.lantavio.common.noticeRule.service;

import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;

/**
 * NoticeRuleService reports send failures as ApplicationException.
 */
public interface INoticeRuleService {

	/**
	 * Mails the notice to the recipients of the settings.
	 */
	void commonNotice(NoticeInfoDTO noticeInfoDTO);
}
