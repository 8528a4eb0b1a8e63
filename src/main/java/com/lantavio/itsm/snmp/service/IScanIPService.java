/*
 * Declares the host record operations: a LAN scan returning DTOs, saving, editing and bulk
 * deleting entities by id, and listing stored hosts as DTOs.
 */
package com.lantavio.itsm.snmp.service;

import com.lantavio.itsm.snmp.dto.LansIpDTO;
import com.lantavio.itsm.snmp.entity.LansIp;

import java.util.List;

public interface IScanIPService
{
    /**
     * 遍历局域网中主机IP
     */
    public List<LansIpDTO> scanLanIp();

    /**
     * 保存IP数据
     */
    public void saveHost(LansIp lansIp);

    public void editHost(LansIp lanIp);

    public void deleteHost(Long[] lanIpIds);

    public List<LansIpDTO> findAllHost();
}
