package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.cim.dto.CIRelevanceDTO;
import com.lantavio.itsm.cim.entity.CIRelevance;

import java.util.List;

/**
 * DAO for relations between CIs, each keyed by ciId.
 */
public interface ICIRelevanceDAO extends IEntityDAO<CIRelevance> {
	/**
	 * CI关联信息
	 */
	public PageDTO findPager(Long ciId, int start, int limit, String sort, String dir);

	/**
	 * Returns the full relevance list for ciId without paging.
	 */
	public List<CIRelevance> findCiRelevanceList(Long ciId);

	/**
	 * List of relevances not belonging to the CI
	 * 
	 * @param ciId
	 * @return
	 */
	public List<CIRelevance> findNuCiRelevanceList(Long ciId);
	
	
	/**
	 * 根据配置项信息判断是否存在关联配置项
	 * @param relevanceDto
	 * @return
	 */
	boolean ciIfRelevance(CIRelevanceDTO relevanceDto);
}
