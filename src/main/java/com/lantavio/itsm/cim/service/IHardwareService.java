/*
 * Contract for saving or updating a hardware record from its DTO and returning the entity.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.itsm.cim.dto.HardwareDTO;
import com.lantavio.itsm.cim.entity.Hardware;

public interface IHardwareService {
	
	/**
	 * 硬件配置信息更新
	 * @param dto
	 * @return
	 */
	public Hardware mergeHardware(HardwareDTO dto);
}
