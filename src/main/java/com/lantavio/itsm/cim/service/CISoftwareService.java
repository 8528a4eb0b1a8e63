/*
 * Converts software records between stored entities and DTOs for paging, lookup, create and
 * update, and records the software a scan found on a configuration item. Both directions go
 * through the two private converters. Entity to DTO copies the linked category, type and provider
 * names and codes. DTO to entity reloads those linked records by id from their DAOs. Every public
 * method runs in a transaction.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.dictionary.dao.IDataDictionaryItemsDAO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.cim.dao.ICIDAO;
import com.lantavio.itsm.cim.dao.ICiSoftwareDAO;
import com.lantavio.itsm.cim.dto.CiSoftwareDTO;
import com.lantavio.itsm.cim.dto.CiSoftwareQueryDTO;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.cim.entity.CiSoftware;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class CISoftwareService implements ICISoftwareService{

	@Autowired
	private ICiSoftwareDAO ciSoftwareDAO;
	@Autowired
	private IEventCategoryDAO eventCategoryDAO;
	@Autowired
	private IDataDictionaryItemsDAO dataDictionaryItemsDAO;
	@Autowired
	private ICIDAO ciDAO;
	
	@Transactional
	public PageDTO findSoftwarePager(CiSoftwareQueryDTO qdto) {
		PageDTO p = ciSoftwareDAO.findSoftwarePager(qdto);
		// The DAO fills the page with entities. The same PageDTO is returned with only its data
		// swapped for DTOs, so the paging values the DAO set stay as they were.
		List<CiSoftware> listEntity = (List<CiSoftware>)p.getData();
		List<CiSoftwareDTO> listDto = new ArrayList<CiSoftwareDTO>();
		CiSoftwareDTO dto ;
		for(CiSoftware entity:listEntity){
			dto = new CiSoftwareDTO();
			this.softwareEntity2Dto(entity, dto);
			listDto.add(dto);
		}
		p.setData(listDto);
		return p;
	}
	
	private void softwareEntity2Dto(CiSoftware entity,CiSoftwareDTO dto){
		CiSoftwareDTO.entity2dto(entity, dto);
		// When the category, type or provider is null, the matching name and id fields on the DTO
		// keep whatever CiSoftwareDTO.entity2dto left in them.
		if(entity.getSoftwareCategory()!=null){
			dto.setSoftwareCategoryName(entity.getSoftwareCategory().getEventName());
			dto.setSoftwareCategoryId(entity.getSoftwareCategory().getEventId());
		}
		if(entity.getSoftwareType()!=null){
			dto.setSoftwareTypeName(entity.getSoftwareType().getDname());
			dto.setSoftwareTypeId(entity.getSoftwareType().getDcode());
		}
		if(entity.getSoftwareProvider()!=null){
			dto.setSoftwareProviderName(entity.getSoftwareProvider().getDname());
			dto.setSoftwareProviderId(entity.getSoftwareProvider().getDcode());
		}
	}
	
	/**
	 * A null id clears the link instead of keeping an older one. For updates this makes the DTO
	 * the whole new state of the three links.
	 */
	private void softwareDto2Entity(CiSoftwareDTO dto,CiSoftware entity){
		CiSoftwareDTO.dto2entity(dto, entity);
		if(dto.getSoftwareCategoryId()!=null)
			entity.setSoftwareCategory((EventCategory)eventCategoryDAO.findById(dto.getSoftwareCategoryId()));
		else entity.setSoftwareCategory(null);
		if(dto.getSoftwareTypeId()!=null)
			entity.setSoftwareType((DataDictionaryItems)dataDictionaryItemsDAO.findById(dto.getSoftwareTypeId()));
		else entity.setSoftwareType(null);
		if(dto.getSoftwareProviderId()!=null)
			entity.setSoftwareProvider((DataDictionaryItems)dataDictionaryItemsDAO.findById(dto.getSoftwareProviderId()));
		else entity.setSoftwareProvider(null);
	}


	@Transactional
	public void saveSoftware(CiSoftwareDTO dto) {
		
		CiSoftware entity = new CiSoftware();
		softwareDto2Entity(dto, entity);
		ciSoftwareDAO.save(entity);
		// The generated id is written back so that the caller's DTO points at the new row once the
		// save is done.
		dto.setSoftwareId(entity.getSoftwareId());
	}
	
	
	@Transactional
	public void saveScanSoftware(Long ciId,String softjson){
		// The expected shape is an object whose wmiClassName holds an array of entries. Each entry
		// has a className and, for Win32_Product, an attrValue array of objects carrying Name,
		// Version and InstallDate.
		JSONObject json1 = JSONObject.fromObject(softjson);
		Object json2 = json1.get("wmiClassName");
		JSONArray jsonArr2 = JSONArray.fromObject(json2);
		Iterator<JSONObject> it2 = jsonArr2.iterator();
		// The item is loaded before any products are parsed, but it is only used at the end, and
		// only if at least one product was collected.
		CI ci = (CI)ciDAO.findById(ciId);
		List<CiSoftware> list = new ArrayList<CiSoftware>();
		while (it2.hasNext()) {
			JSONObject jsonObj2 = (JSONObject) it2.next();
			if("Win32_Product".equals(jsonObj2.get("className").toString())){
				Object json3 = jsonObj2.get("attrValue");
				// An attrValue that is absent, empty, or the literal text null makes the whole
				// class entry be skipped.
				if(json3!=null && !json3.toString().equals("") && !json3.toString().equals("null")){
					JSONArray jsonArr3 = JSONArray.fromObject(json3);
					Iterator<JSONObject> it3 = jsonArr3.iterator();
					while (it3.hasNext()) {
						JSONObject jsonObj3 = (JSONObject) it3.next();
						if (jsonObj3!=null && !jsonObj3.toString().equals("")) {
							// Records are matched by software name alone. An existing record only
							// has its lastUpdateTime set, so the scan's version and install date
							// are not written to it.
							CiSoftware cs = (CiSoftware)ciSoftwareDAO.findUniqueBy("softwareName", jsonObj3.get("Name").toString());
							if(cs!=null){
								cs.setLastUpdateTime(new Date());
								ciSoftwareDAO.merge(cs);
								list.add(cs);
							}else{
								cs = new CiSoftware();
								cs.setSoftwareName(jsonObj3.get("Name").toString());
								cs.setSoftwareVersion(jsonObj3.get("Version").toString());
								cs.setInstallDate(jsonObj3.get("InstallDate").toString());
								ciSoftwareDAO.save(cs);
								list.add(cs);
							}
						}
					}
				}
			}
		}
		// When no product was collected, the item is not merged and its current software list
		// stays as it is.
		if(list!=null&&list.size()>0){
			ci.setCiSoftwares(list);
			ciDAO.merge(ci);
		}
	}

	@Transactional
	public void updateSoftware(CiSoftwareDTO dto) {
		// The entity is built only from the DTO, so the merged state is exactly what
		// softwareDto2Entity sets. Fields the DTO does not carry are not read from the stored row
		// first.
		CiSoftware entity = new CiSoftware();
		softwareDto2Entity(dto, entity);
		ciSoftwareDAO.merge(entity);
		dto.setSoftwareId(entity.getSoftwareId());
	}

	@Transactional
	public void deleteSoftware(Long[] ids) {
		ciSoftwareDAO.deleteByIds(ids);
	}

	@Transactional
	public CiSoftwareDTO findSoftwareInfo(Long id) {
		// Fills the DTO through the same converter the pager uses, so a single record and a paged
		// row carry the same linked names and codes.
		CiSoftwareDTO dto = new CiSoftwareDTO();
		CiSoftware entity = (CiSoftware)ciSoftwareDAO.findById(id);
		softwareEntity2Dto(entity, dto);
		return dto;
	}
}
