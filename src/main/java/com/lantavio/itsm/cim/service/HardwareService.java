/*
 * Saves a hardware record from a DTO. With an id it merges onto the stored record; without one it
 * saves a new record. A null DTO returns an empty entity that was never saved.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.itsm.cim.dao.IHardwareDAO;
import com.lantavio.itsm.cim.dto.HardwareDTO;
import com.lantavio.itsm.cim.entity.Hardware;

import org.springframework.beans.factory.annotation.Autowired;

public class HardwareService implements IHardwareService{
	@Autowired
	private IHardwareDAO hardwareDAO;

	public Hardware mergeHardware(HardwareDTO dto) {
		Hardware entity = new Hardware();
		if(dto!=null){
			// 找到数据库中对应项
			if(dto!=null&&dto.getHardwareId()!=null){
				Hardware hardware = (Hardware)this.hardwareDAO.findById(dto.getHardwareId());
				HardwareDTO.dto2entity(dto, entity);
				entity.setIdeController(hardware.getIdeController());
				entity.setPhysicalMemory(hardware.getPhysicalMemory());
				entity.setLogicalDisk(hardware.getLogicalDisk());
				entity.setDiskDrive(hardware.getDiskDrive());
				entity.setUsbController(hardware.getUsbController());
				entity.setUsbHub(hardware.getUsbHub());
				entity.setParallelPort(hardware.getParallelPort());
				entity.setPrinter(hardware.getPrinter());
				hardwareDAO.merge(entity);
			}else{
				HardwareDTO.dto2entity(dto, entity);
				hardwareDAO.save(entity);
			}
		}
		return entity;
	}
}
