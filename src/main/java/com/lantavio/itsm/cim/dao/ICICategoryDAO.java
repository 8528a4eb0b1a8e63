/*
 * Contract for CICategory persistence: generic entity operations plus lookups by CI type code, a
 * tree fetched by category number, and methods to set the latest and get the next category number.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.cim.entity.CICategory;

import java.util.List;

public interface ICICategoryDAO extends IEntityDAO<CICategory> {
	/**
	 * 查询当前类型下的CI
	 * 
	 * @param ciTypeCode
	 * @return
	 */
	List<CICategory> findConfigurationItems(String ciTypeCode);

	/**
	 * 获取树形结构的配置项
	 * 
	 * @return
	 */
	CICategory findConfigureItemTree(String categoryNo);

	void setLatestCICategoryNo(Long latestCategoryNo);

	Long getNextCICategoryNo();
}
