package com.lantavio.itsm.cim.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.cim.dto.CiSoftwareDTO;
import com.lantavio.itsm.cim.dto.CiSoftwareQueryDTO;

public interface ICISoftwareService {
	
	/**
	 * 分页数据
	 * @param qdto 查询条件
	 * @return
	 */
	public PageDTO findSoftwarePager(CiSoftwareQueryDTO qdto);

	/**
	 * 新增软件配置信息
	 * @param dto
	 */
	public void saveSoftware(CiSoftwareDTO dto);
	
	
	/*
	 * 批量新增软件配置信息
	 * */
	public void saveScanSoftware(Long ciId,String softjson);
	
	/**
	 * 修改软件配置数据
	 * @param dto
	 */
	public void updateSoftware(CiSoftwareDTO dto);
	
	/**
	 * 删除数据
	 *@param ids 
	 *
	 */
	public void deleteSoftware(Long[] ids);
	
	/**
	 * 根据id获取软件配置数据
	 *@param id 
	 *
	 */
	public CiSoftwareDTO findSoftwareInfo(Long id);
}
