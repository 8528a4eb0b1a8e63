/*
 * Runs three expiry checks over every configuration item: service life passed, warranty passed,
 * and warning date reached. For each check that holds, it asks the history-notice DAO for a
 * matching record. Only when that count is zero does it save a history record and send the notice
 * through the notice rule service. The saved record is what keeps later runs from repeating the
 * same notice.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.common.noticeRule.dto.NoticeInfoDTO;
import com.lantavio.common.noticeRule.dto.TemplateVariableDTO;
import com.lantavio.common.noticeRule.service.INoticeRuleService;
import com.lantavio.itsm.cim.dao.ICIDAO;
import com.lantavio.itsm.cim.dao.ICIHistoryNoticeDAO;
import com.lantavio.itsm.cim.dto.CIHistoryNoticeQueryDTO;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.cim.entity.CIHistoryNotice;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CiExpiredService {

	@Autowired
	private ICIDAO ciDAO;
	
	@Autowired
	private ICIHistoryNoticeDAO ciHistoryNoticeDAO;

	@Autowired
	private INoticeRuleService noticeRuleService;

	/**
	 * These type codes, stored on query and history records, tell the checks apart: 1 for service
	 * life, 2 for warranty and 0 for warning date.
	 */
	private static final Long LifeCycleNoticeType = 1L;
	
	private static final Long WarrantyNoticeType = 2L;

	private static final Long WarningDateNoticeType = 0L;
	
	public void configureItemDetectExpiredNotice() {
				
		// Every item is loaded and tested in one pass; the query itself does not filter.
		List<CI> list = ciDAO.findAll();
		CIHistoryNoticeQueryDTO queryDTO = null;
		int result;
		
		for (CI ci : list) {
			// 到达使用年限检测
			if (calcCiLifeCycle(ci.getArrivalDate(), ci.getLifeCycle()) == true) {
				queryDTO = new CIHistoryNoticeQueryDTO();
				queryDTO.setCiId(ci.getCiId());
				queryDTO.setArrivalDate(ci.getArrivalDate());
				queryDTO.setLifeCycle(ci.getLifeCycle());
				queryDTO.setType(LifeCycleNoticeType);
				
				// The query carries item id, arrival date, months and type. A result of zero or
				// less is taken to mean no earlier notice matched.
				result = ciHistoryNoticeDAO.findPagerCiHistoryNotice(queryDTO);
				if (result <= 0) {
					
					CIHistoryNotice entity = new CIHistoryNotice();
					entity.setCiId(ci.getCiId());
					entity.setArrivalDate(ci.getArrivalDate());
					entity.setType(LifeCycleNoticeType);
					// The record repeats the query fields so that the lookup on the next run can
					// find it.
					entity.setLifeCycle(ci.getLifeCycle());
					ciHistoryNoticeDAO.save(entity);
					
					TemplateVariableDTO dto = new TemplateVariableDTO();
		    		dto.setCiname(ci.getCiname());
		    		dto.setCino(ci.getCino());
		    		NoticeInfoDTO noticeInfoDto = new NoticeInfoDTO();
		    		noticeInfoDto.setNoticeRuleNo("ci_lifeCycle_due_notice");
		    		noticeInfoDto.setTemplateVariableDTO(dto);
		    		noticeRuleService.commonNotice(noticeInfoDto);
				}				
			}
			
			// 保修到期检测
			if (calcWarranty(ci.getArrivalDate(), ci.getWarranty()) == true) {
				queryDTO = new CIHistoryNoticeQueryDTO();
				queryDTO.setCiId(ci.getCiId());
				queryDTO.setArrivalDate(ci.getArrivalDate());
				// Warranty months go into the lifeCycle field of both the query and the record.
				// Only the type code separates them from service-life records.
				queryDTO.setLifeCycle(ci.getWarranty());
				queryDTO.setType(WarrantyNoticeType);
				
				result = ciHistoryNoticeDAO.findPagerCiHistoryNotice(queryDTO);
				if (result <= 0) {
					
					CIHistoryNotice entity = new CIHistoryNotice();
					entity.setCiId(ci.getCiId());
					entity.setArrivalDate(ci.getArrivalDate());
					entity.setType(WarrantyNoticeType);
					entity.setLifeCycle(ci.getWarranty());
					ciHistoryNoticeDAO.save(entity);
					
					TemplateVariableDTO dto = new TemplateVariableDTO();
		    		dto.setCiname(ci.getCiname());
		    		dto.setCino(ci.getCino());
		    		NoticeInfoDTO noticeInfoDto = new NoticeInfoDTO();
		    		noticeInfoDto.setNoticeRuleNo("ci_warranty_due_notice");
		    		noticeInfoDto.setTemplateVariableDTO(dto);
		    		noticeRuleService.commonNotice(noticeInfoDto);
				}				
			}
			
			// 警告日期检测
			if (calcWarningDate(ci.getWarningDate()) == true) {
				queryDTO = new CIHistoryNoticeQueryDTO();
				queryDTO.setCiId(ci.getCiId());
				
				// The warning date is queried and saved in warningDate.
				queryDTO.setWarningDate(ci.getWarningDate());
				queryDTO.setType(WarningDateNoticeType);
				
				result = ciHistoryNoticeDAO.findPagerCiHistoryNotice(queryDTO);
				if (result <= 0) {
					
					CIHistoryNotice entity = new CIHistoryNotice();
					entity.setCiId(ci.getCiId());
					entity.setWarningDate(ci.getWarningDate());
					entity.setType(WarningDateNoticeType);
					ciHistoryNoticeDAO.save(entity);
					
					TemplateVariableDTO dto = new TemplateVariableDTO();
		    		dto.setCiname(ci.getCiname());
		    		dto.setCino(ci.getCino());
		    		NoticeInfoDTO noticeInfoDto = new NoticeInfoDTO();
		    		noticeInfoDto.setNoticeRuleNo("ci_warning_due_notice");
		    		noticeInfoDto.setTemplateVariableDTO(dto);
		    		noticeRuleService.commonNotice(noticeInfoDto);
				}				
			}
						
		}
	}
	
	/**
	 * 计算该配置项是否已经到达了使用年限
	 * @param arrivalDate
	 * @param lifeCycle
	 * @return
	 */
	public boolean calcCiLifeCycle(Date arrivalDate,Integer lifeCycle){
		boolean result = false;
		// No arrival date, or null or zero months, counts as not reached. For example, lifeCycle
		// 24 puts the limit two years after arrival, and the result is true only once the current
		// time is strictly later than that limit.
		if(arrivalDate!=null&&lifeCycle!=null&&lifeCycle!=0){
			// 判断已经使用的部分
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(arrivalDate);
			calendar.add(Calendar.MONTH, lifeCycle);
			if(new Date().getTime()>calendar.getTime().getTime())
				result = true;
		}
		return result;
	}
	
	/**
	 * 计算该配置项保修期
	 * @param arrivalDate
	 * @param warranty
	 * @return
	 */
	public boolean calcWarranty(Date arrivalDate,Integer warranty){
		boolean result = false;
		if(arrivalDate!=null&&warranty!=null&&warranty!=0){
			// 判断已经使用的部分
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(arrivalDate);
			// Uses the same month arithmetic as calcCiLifeCycle, with the warranty length in
			// months.
			calendar.add(Calendar.MONTH, warranty);
			
			if(new Date().getTime()>calendar.getTime().getTime())
				result = true;				
		}
		return result;
	}
	
	/**
	 * True only for a non-null date that has come.
	 */
	public boolean calcWarningDate(Date warningDate) {
		boolean result = false;
		// The test uses <=, so a warning date equal to now already counts. The two month-based
		// checks need now to be strictly later.
		if(warningDate!=null&&warningDate.getTime()<=new Date().getTime())
			result = true;
		return result;
	}
}
