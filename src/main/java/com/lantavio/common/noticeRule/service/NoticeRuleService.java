/*
 * Builds one plain-text UTF-8 message per call from the notice rule number and the CI number and
 * name. It sends the message in a new JavaMail session made only from the host and port settings.
 */
package com.lantavio.common.noticeRule.service;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;
import com.lantavio.common.noticeRule.dto.TemplateVariableDTO;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Value;

/**
 * Sends notices through JavaMail to the SMTP server, sender and recipients of the settings file.
 */
public class NoticeRuleService implements INoticeRuleService {

	@Value("${mail.smtp.host}")
	private String host;

	@Value("${mail.smtp.port}")
	private String port;

	@Value("${mail.from}")
	private String from;

	/**
	 * May list several addresses separated by commas, since InternetAddress.parse splits them.
	 */
	@Value("${mail.to}")
	private String to;

	public void commonNotice(NoticeInfoDTO noticeInfoDTO) {
		// The template variables must be set; their fields go into both the subject and the body.
		TemplateVariableDTO var = noticeInfoDTO.getTemplateVariableDTO();
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(from));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			// Example: rule N1, CI number 7 and name web yield the subject [N1] 7 web.
			message.setSubject("[" + noticeInfoDTO.getNoticeRuleNo() + "] " + var.getCino() + " "
					+ var.getCiname(), "UTF-8");
			message.setText("Notice: " + noticeInfoDTO.getNoticeRuleNo() + "\nCI number: "
					+ var.getCino() + "\nCI name: " + var.getCiname() + "\n", "UTF-8");
			Transport.send(message);
		} catch (MessagingException e) {
			throw new ApplicationException(e);
		}
	}
}
