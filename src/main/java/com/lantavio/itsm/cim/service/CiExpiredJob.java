/*
 * A Quartz job that, on each run, fetches the ciExpiredService bean from the context held in
 * AppliactionScheduledListener.ctx and calls it to check every configuration item for expiry
 * notices.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.common.config.util.AppliactionScheduledListener;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

// A run that overlaps the one before it could send the same notice twice.
@DisallowConcurrentExecution
public class CiExpiredJob implements Job{
	@Override
	public void execute(JobExecutionContext jobExecutionContext)
			throws JobExecutionException {
		System.out.println("-----------------配置项过期检测-----------------");
		ApplicationContext ctx = AppliactionScheduledListener.ctx;
		CiExpiredService ciExpiredService = (CiExpiredService) ctx.getBean("ciExpiredService");
		ciExpiredService.configureItemDetectExpiredNotice();
	}
}
