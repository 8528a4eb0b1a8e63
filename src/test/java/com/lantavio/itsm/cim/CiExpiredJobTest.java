/*
 * Checks that the scheduled CI expiry job mails each due notice exactly once. The test saves five
 * CIs through the DAO and starts the scheduling listener by hand against the web context. It waits
 * for mail at the in-memory SMTP server, then compares the sorted subjects.
 */
package com.lantavio.itsm.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lantavio.common.config.util.AppliactionScheduledListener;
import com.lantavio.itsm.cim.dao.ICIDAO;
import com.lantavio.itsm.cim.entity.CI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * The listener schedules CiExpiredJob every second (ciExpired.cron of the test settings).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@WebAppConfiguration
public class CiExpiredJobTest {

	@Rule
	public GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

	@Autowired
	private ICIDAO ciDAO;

	@Autowired
	private ServletContext servletContext;

	/**
	 * Moves back from now by amount units of field, so a negative amount gives a future date, as
	 * EX-4 uses for tomorrow.
	 */
	private static Date ago(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(field, -amount);
		return calendar.getTime();
	}

	private void ci(String cino, Date arrivalDate, Integer lifeCycle, Integer warranty, Date warningDate) {
		CI ci = new CI();
		ci.setCino(cino);
		ci.setCiname("Expiring " + cino);
		ci.setArrivalDate(arrivalDate);
		ci.setLifeCycle(lifeCycle);
		ci.setWarranty(warranty);
		ci.setWarningDate(warningDate);
		ciDAO.save(ci);
	}

	@Test
	public void scheduledJobMailsEachDueNoticeOnce() throws Exception {
		// EX-1 arrived 36 months ago, which is past its 12 but not its 48, so only its lifecycle
		// notice is due. EX-2 is due for warranty and EX-3 for its past warning date. EX-4 has
		// nothing due yet, and EX-5 has no dates at all.
		ci("EX-1", ago(Calendar.MONTH, 36), 12, 48, null);
		ci("EX-2", ago(Calendar.MONTH, 24), null, 6, null);
		ci("EX-3", null, null, null, ago(Calendar.DATE, 1));
		ci("EX-4", ago(Calendar.MONTH, 1), 12, 6, ago(Calendar.DATE, -1));
		ci("EX-5", null, null, null, null);
		AppliactionScheduledListener listener = new AppliactionScheduledListener();
		ServletContextEvent event = new ServletContextEvent(servletContext);
		listener.contextInitialized(event);
		try {
			// Waits up to ten seconds for three mails, then three more seconds so that later runs
			// of the job would have time to add duplicates before the check.
			assertTrue(greenMail.waitForIncomingEmail(10000, 3));
			Thread.sleep(3000);
		} finally {
			// Stopped in finally so the scheduler stops even when the wait fails.
			listener.contextDestroyed(event);
		}
		List<String> subjects = new ArrayList<String>();
		for (MimeMessage mail : greenMail.getReceivedMessages()) {
			subjects.add(mail.getSubject());
		}
		// Sorted because the order the mails arrive in is not fixed.
		Collections.sort(subjects);
		assertEquals("[[ci_lifeCycle_due_notice] EX-1 Expiring EX-1, [ci_warning_due_notice] EX-3 Expiring EX-3,"
				+ " [ci_warranty_due_notice] EX-2 Expiring EX-2]", subjects.toString());
	}
}
