/*
 * Implements host record management by delegating to the injected ILansIpDAO. Scanning, saving and
 * editing pass straight through. Deleting first resolves each id to an entity, and listing
 * converts every entity returned by findAll into a new LansIpDTO in the DAO's order.
 */
package com.lantavio.itsm.snmp.service;

import com.lantavio.itsm.snmp.dao.ILansIpDAO;
import com.lantavio.itsm.snmp.dto.LansIpDTO;
import com.lantavio.itsm.snmp.entity.LansIp;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ScanIPService implements IScanIPService
{
    @Autowired
    private ILansIpDAO lansIpDAO;

    public List<LansIpDTO> scanLanIp()
    {
        return lansIpDAO.scanLansIp();
    }

    public void saveHost(LansIp lansIp)
    {
        lansIpDAO.save(lansIp);
    }

    public void editHost(LansIp lanIp)
    {
        lansIpDAO.merge(lanIp);
    }

    public void deleteHost(Long[] lanIpIds)
    {
        // A null array is ignored, but an empty array still reaches deleteAll with an empty list.
        if (lanIpIds != null)
        {
            List<LansIp> lans = new ArrayList<LansIp>();
            for (Long id : lanIpIds)
            {
                // Each id is loaded through the DAO, one lookup per id, and the result is added as
                // returned, so two ids give two lookups and a two-element list.
                LansIp lansIp = lansIpDAO.findById(id);
                lans.add(lansIp);
            }
            // All loaded entities are removed in a single deleteAll call after the loop.
            lansIpDAO.deleteAll(lans);
        }
    }

    public List<LansIpDTO> findAllHost()
    {
        List<LansIpDTO> listDtos = new ArrayList<LansIpDTO>();
        List<LansIp> lists = lansIpDAO.findAll();
        for (LansIp lanip : lists)
        {
            LansIpDTO lansIpDTO = new LansIpDTO();
            // The static entity2dto copies the entity into the freshly created DTO, which is then
            // collected.
            LansIpDTO.entity2dto(lanip, lansIpDTO);
            listDtos.add(lansIpDTO);
        }
        return listDtos;
    }
}
