/*
 * Runs when the servlet context starts and when it ends. The static context is set before the job
 * is registered and the scheduler is started, so a job that fires can already read it. Quartz
 * failures in either phase are rethrown unchecked.
 */
package com.lantavio.common.config.util;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.itsm.cim.service.CiExpiredJob;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Keeps the Spring context for the scheduled jobs and schedules CiExpiredJob on the cron
 * expression of the settings (ciExpired.cron); the scheduler stops with the application.
 */
public class AppliactionScheduledListener implements ServletContextListener {

	public static ApplicationContext ctx;

	private Scheduler scheduler;

	public void contextInitialized(ServletContextEvent event) {
		// Throws IllegalStateException when no root Spring web context exists, so Spring's context
		// loader must run first.
		ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext());
		try {
			scheduler = StdSchedulerFactory.getDefaultScheduler();
			// The job and the trigger get generated names; the first firing is the next cron match
			// after now.
			scheduler.scheduleJob(JobBuilder.newJob(CiExpiredJob.class).build(),
					TriggerBuilder.newTrigger().withSchedule(CronScheduleBuilder
							.cronSchedule(ctx.getBean("ciExpiredCron", String.class))).build());
			scheduler.start();
		} catch (SchedulerException e) {
			throw new ApplicationException(e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		try {
			// True waits for running jobs to finish.
			scheduler.shutdown(true);
		} catch (SchedulerException e) {
			throw new ApplicationException(e);
		}
	}
}
