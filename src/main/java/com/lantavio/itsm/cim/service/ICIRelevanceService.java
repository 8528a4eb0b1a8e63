package com.lantavio.itsm.cim.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.cim.dto.CIRelevanceDTO;
import com.lantavio.itsm.cim.dto.CiRelevanceTreeViewDTO;

public interface ICIRelevanceService {

	/**
	 * 关联配置项的分页数据
	 * @param ciId 配置项id
	 * @param pageNo 页码
	 * @param pageSize 页显示条数
	 * @param orderBy 排序字段
	 * @param orderType 排序类型
	 * @return
	 */
	public PageDTO configureItemRelevanceFindPager(Long ciId,int pageNo, int pageSize,String orderBy,String orderType);
	/**
	 * 配置项关联新增操作
	 * @param dto
	 */
	public void configureItemRelevanceAdd (CIRelevanceDTO dto);
	/**
	 * 配置项关联修改操作
	 * @param dto
	 */
	public void configureItemRelevanceUpdate (CIRelevanceDTO dto);
	/**
	 * 配置项关联删除操作
	 * @param id
	 */
	public void configureItemRelevanceDelete (Long[] id);
	/**
	 * 配置项关联树形结构
	 * @param ciId  配置项id
	 * @param direction 方向类型（0：影响方向，1：依赖方向，3：全部）
	 * @param relevanceType 关联类型（0：实施关系，1：影响关系，2：依赖关系，3：全部）
	 * @return
	 */
	public CiRelevanceTreeViewDTO ciReleTree(Long ciId,String direction,String relevanceType);
	/**
	 * * 配置项关联信息是否存在验证
	 * @param dto 
	 * @return true存在 false不存在
	 */
	public boolean ciIfRelevance(CIRelevanceDTO dto);
	
	/**
	 * 根据id获取配置项关联信息
	 * @param id
	 * @return
	 */
	public CIRelevanceDTO findCiRelevanceById(Long id);
}
