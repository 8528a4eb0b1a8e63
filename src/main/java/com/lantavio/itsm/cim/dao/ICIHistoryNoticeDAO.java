/*
 * Contract for CIHistoryNotice persistence: generic entity operations plus one query that takes a
 * CIHistoryNoticeQueryDTO and returns an Integer.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.cim.dto.CIHistoryNoticeQueryDTO;
import com.lantavio.itsm.cim.entity.CIHistoryNotice;

/**
 * 
 * @ClassName: ICIHistoryNoticeDAO
 * @Description: 关系配置项修改变更通知的DAO类。
 */
public interface ICIHistoryNoticeDAO extends IEntityDAO<CIHistoryNotice> {

	public Integer findPagerCiHistoryNotice(CIHistoryNoticeQueryDTO qdto);

}
