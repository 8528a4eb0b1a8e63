/*
 * Manages configuration items (CI records): existence checks, paged search, create, update,
 * delete, attachment removal, hardware and software detail records, and Excel export. Paged search
 * and export share one path: findCICategorys expands the chosen category into its subtree,
 * ciDAO.findPager runs the query, and entity2dto turns each CI into a CIDTO with dictionary names
 * and EAV attribute values as strings. Create and update share another: dto2entity copies the
 * scalar fields, then the caller resolves dictionary items, category, attributes and attachments
 * by id or name. saveCiConfigInfo writes the hardware record, then rebuilds the software list
 * through saveSoftware, then links the hardware to the CI.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.common.config.attachment.dao.IAttachmentDAO;
import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.attachment.service.IAttachmentService;
import com.lantavio.common.config.category.entity.Category;
import com.lantavio.common.config.dictionary.dao.IDataDictionaryItemsDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.eav.dao.IAttributesDAO;
import com.lantavio.common.eav.entity.Attribute;
import com.lantavio.common.eav.service.EavCommService;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.excel.ExcelUtil;
import com.lantavio.itsm.cim.dao.ICICategoryDAO;
import com.lantavio.itsm.cim.dao.ICIDAO;
import com.lantavio.itsm.cim.dao.ICiHardwareDAO;
import com.lantavio.itsm.cim.dao.ICiSoftwareDAO;
import com.lantavio.itsm.cim.dto.CIDTO;
import com.lantavio.itsm.cim.dto.CIQueryDTO;
import com.lantavio.itsm.cim.dto.CiHardwareDTO;
import com.lantavio.itsm.cim.dto.CiSoftwareDTO;
import com.lantavio.itsm.cim.entity.CI;
import com.lantavio.itsm.cim.entity.CICategory;
import com.lantavio.itsm.cim.entity.CiHardware;
import com.lantavio.itsm.cim.entity.CiSoftware;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class CIService implements ICIService {

	/**
	 * Spring injects every DAO and service below into its field.
	 */
	@Autowired
	private ICIDAO ciDAO;

	@Autowired
	private IAttributesDAO attributesDAO;

	@Autowired
	private IDataDictionaryItemsDAO dataDictionaryItemsDAO;

	@Autowired
	private ICICategoryDAO cicategoryDAO;

	@Autowired
	private IAttachmentDAO attachmentDAO;

	@Autowired
	private IAttachmentService attachmentService;

	@Autowired
	private ICiHardwareDAO ciHardwareDAO;

	@Autowired
	private ICiSoftwareDAO ciSoftwareDAO;

	@Autowired
	private EavCommService eavCommService;

	@Override
	public boolean configureItemExist(Long ciId) {
		// Returns true only when ciDAO finds an entity for the id.
		boolean bool = false;
		CI ci = ciDAO.findById(ciId);
		if (ci != null) {
			bool = true;
		}

		return bool;
	}

	@Override
	public boolean configureItemExist(String ciNo) {
		// Looks the item up by its "cino" property rather than by primary key.
		CI ci = ciDAO.findUniqueBy("cino", ciNo);
		if (ci != null) {
			return true;
		}
		return false;
	}

	/**
	 * Walks the category tree depth-first from cno and appends numbers to longList, which the
	 * caller owns. The starting number is added even when no category exists for it. For each
	 * child, the loop adds its number and then recurses into that child.
	 */
	public void findCICategorys(java.lang.Long cno, List<Long> longList) {
		CICategory category = cicategoryDAO.findById(cno);
		longList.add(cno);
		if (category != null && category.getChildren() != null
				&& category.getChildren().size() > 0) {
			for (Category c : category.getChildren()) {
				longList.add(c.getCno());
				findCICategorys(c.getCno(), longList);
			}
		}
	}

	@Transactional
	@Override
	public PageDTO findPagerConfigureItem(CIQueryDTO ciQueryDTO,
			int start, int limit, String sidx, String sord) {
		// Only a query that names a category is widened to that category's subtree. The expanded
		// numbers are written into the caller's query DTO through setCategoryNos.
		if (ciQueryDTO != null && ciQueryDTO.getCategoryNo() != null) {
			List<Long> longList = new ArrayList<Long>();
			findCICategorys(ciQueryDTO.getCategoryNo(), longList);
			Long[] cnos = new Long[longList.size()];
			for (int i = 0; i < longList.size(); i++) {
				cnos[i] = longList.get(i);
			}
			ciQueryDTO.setCategoryNos(cnos);
		}

		// The DAO returns CI entities in page.getData(). The loop swaps them for CIDTOs in the
		// same PageDTO, so paging totals from the DAO are kept.
		PageDTO page = ciDAO.findPager(ciQueryDTO, start, limit, sidx, sord);
		List<CI> entities = (List<CI>)page.getData();
		List<CIDTO> dtos = new ArrayList<CIDTO>(entities.size());
		for (CI entity : entities) {
			CIDTO dto = new CIDTO();
			entity2dto(entity, dto);
			dtos.add(dto);
		}
		page.setData(dtos);

		return page;
	}

	@Transactional
	private void findPagerEntity2dto(CI ciEntity, CIDTO ciDto) {
		CIDTO.entity2dto(ciEntity, ciDto);

		if (null != ciEntity.getBrand()) {
			// Dictionary items expose a code and a display name. The code goes into the id field
			// and the name into the label field.
			ciDto.setBrandId(ciEntity.getBrand().getDcode());
			ciDto.setBrandName(ciEntity.getBrand().getDname());
		}

		if (null != ciEntity.getLoc()) {
			ciDto.setLocId(ciEntity.getLoc().getDcode());
			ciDto.setLoc(ciEntity.getLoc().getDname());
		}

		if (null != ciEntity.getProvider()) {
			ciDto.setProviderId(ciEntity.getProvider().getDcode());
			ciDto.setProviderName(ciEntity.getProvider().getDname());
		}

		if (null != ciEntity.getStatus()) {
			ciDto.setStatusId(ciEntity.getStatus().getDcode());
			ciDto.setStatus(ciEntity.getStatus().getDname());
		}

		if (null != ciEntity.getCategory()) {
			ciDto.setCategoryNo(ciEntity.getCategory().getCno());
			ciDto.setCategoryName(ciEntity.getCategory().getCname());
			// eavNo is set only for a positive category type. For a null, zero or negative type it
			// keeps whatever CIDTO.entity2dto left.
			if (ciEntity.getCategory().getCategoryType() != null
					&& ciEntity.getCategory().getCategoryType() > 0) {
				ciDto.setEavNo(ciEntity.getCategory().getCategoryType());
			}
		}
	}

	@Transactional
	@Override
	public CIDTO findConfigureItemById(Long ciId) {
		// There is no null check on the entity, so ciId must exist.
		CI entity = ciDAO.findById(ciId);
		CIDTO dto = new CIDTO();
		List<Attachment> attrs = entity.getCiAttachements();
		// Attachments are set only when the list is non-empty; otherwise the DTO keeps its own
		// default.
		if (attrs != null && attrs.size() > 0) {
			dto.setAttachments(attrs);
		}
		entity2dto(entity, dto);
		return dto;
	}

	@Transactional
	@Override
	public boolean deleteConfigureItem(Long[] ciIds) {
		// Returns true whenever deleteByIds returns without throwing.
		boolean bool = true;
		ciDAO.deleteByIds(ciIds);
		return bool;
	}

	@Transactional
	@Override
	public void addConfigureItem(CIDTO ciDTO) {
		CI entity = new CI();
		// Scalar fields are copied first, including any ciId in the DTO. References are resolved
		// below from their ids.
		dto2entity(ciDTO, entity);

		// set other refrence info
		entity.setStatus(dataDictionaryItemsDAO.findById(ciDTO
				.getStatusId()));
		entity.setBrand(dataDictionaryItemsDAO.findById(ciDTO.getBrandId()));
		entity.setLoc(dataDictionaryItemsDAO.findById(ciDTO.getLocId()));
		entity.setProvider(dataDictionaryItemsDAO.findById(ciDTO
				.getProviderId()));
		CICategory categoryNo = cicategoryDAO.findById(ciDTO.getCategoryNo());
		entity.setCategory(categoryNo);

		// Each key in getAttrVals must name an existing attribute, because the lookup result is
		// used without a null check. Each value is cast to String and converted to the attribute's
		// type by eavCommService.
		for (String attrName : ciDTO.getAttrVals().keySet()) {
			Attribute attr = attributesDAO.findUniqueBy("attrName", attrName);
			String attrRawVal = (String) ciDTO.getAttrVals().get(attrName);
			entity.getAttrVals().put(attr, eavCommService.getObjectByType(attr.getAttrType(), attr, attrRawVal));
		}
		// Attachments are stored through attachmentService before the CI is saved. This gives the
		// entity persisted attachments to link to.
		if (ciDTO.getAttachmentStr() != null) {
			List<Attachment> attrs = attachmentService.saveAttachment(ciDTO
					.getAttachmentStr());
			if (attrs != null) {
				entity.setCiAttachements(attrs);
			}
		}
		ciDAO.save(entity);
	}

	@Transactional
	@Override
	public void updateConfigureItem(CIDTO ciDTO) {
		// Loads the existing row and overwrites its scalar fields and references with the DTO's
		// values. A null id in the DTO clears that reference.
		CI entity = ciDAO.findById(ciDTO.getCiId());
		dto2entity(ciDTO, entity);

		// set other refrence info
		entity.setStatus(dataDictionaryItemsDAO.findById(ciDTO
				.getStatusId()));
		entity.setBrand(dataDictionaryItemsDAO.findById(ciDTO.getBrandId()));
		entity.setLoc(dataDictionaryItemsDAO.findById(ciDTO.getLocId()));
		entity.setProvider(dataDictionaryItemsDAO.findById(ciDTO
				.getProviderId()));
		Category categoryNo = cicategoryDAO.findById(ciDTO.getCategoryNo());
		entity.setCategory(categoryNo);

		// put replaces the value for an attribute already on the entity. Attributes the DTO does
		// not mention stay unchanged.
		for (String attrName : ciDTO.getAttrVals().keySet()) {
			Attribute attr = attributesDAO.findUniqueBy("attrName", attrName);
			String attrRawVal = (String) ciDTO.getAttrVals().get(attrName);
			entity.getAttrVals().put(attr, eavCommService.getObjectByType(attr.getAttrType(), attr, attrRawVal));
		}
		if (ciDTO.getAttachmentStr() != null) {
			List<Attachment> attrs = attachmentService.saveAttachment(ciDTO
					.getAttachmentStr());
			// Unlike addConfigureItem, new attachments are appended to the existing list instead
			// of replacing it. The existing list must therefore be non-null.
			entity.getCiAttachements().addAll(attrs);
		}
		ciDAO.merge(entity);
	}

	@Transactional
	@Override
	public void deleteAttachement(Long ciId, Long aid) {
		// Removes only the link between the CI and the attachment. The Attachment row itself is
		// not deleted here.
		CI ci = ciDAO.findById(ciId);
		Attachment at = attachmentDAO.findById(aid);
		if (ci.getCiAttachements() != null
				&& ci.getCiAttachements().contains(at)) {
			ci.getCiAttachements().remove(at);
		}

		ciDAO.merge(ci);
	}

	/**
	 * Copies only scalar fields; references, attributes and attachments are the caller's job. A
	 * null dto leaves the entity unchanged, and any exception is rethrown wrapped in
	 * ApplicationException.
	 */
	private void dto2entity(CIDTO dto, CI entity) {
		try {
			if (dto != null) {
				entity.setCiId(dto.getCiId());
				entity.setCino(dto.getCino());
				entity.setCiname(dto.getCiname());
				entity.setModel(dto.getModel());
				entity.setLifeCycle(dto.getLifeCycle());
				entity.setSerialNumber(dto.getSerialNumber());
				entity.setBarcode(dto.getBarcode());
				entity.setBuyDate(dto.getBuyDate());
				entity.setArrivalDate(dto.getArrivalDate());
				entity.setPoNo(dto.getPoNo());
				entity.setWarningDate(dto.getWarningDate());
				entity.setWarranty(dto.getWarranty());
				entity.setUserName(dto.getUserName());
				entity.setOwner(dto.getOwner());
			}

		} catch (Exception ex) {
			throw new ApplicationException(ex);
		}
	}

	@Transactional
	private void entity2dto(CI ciEntity, CIDTO ciDto) {
		CIDTO.entity2dto(ciEntity, ciDto);

		if (null != ciEntity.getBrand()) {
			ciDto.setBrandId(ciEntity.getBrand().getDcode());
			ciDto.setBrandName(ciEntity.getBrand().getDname());
		}

		if (null != ciEntity.getLoc()) {
			ciDto.setLocId(ciEntity.getLoc().getDcode());
			ciDto.setLoc(ciEntity.getLoc().getDname());
		}

		if (null != ciEntity.getProvider()) {
			ciDto.setProviderId(ciEntity.getProvider().getDcode());
			ciDto.setProviderName(ciEntity.getProvider().getDname());
		}

		if (null != ciEntity.getStatus()) {
			ciDto.setStatusId(ciEntity.getStatus().getDcode());
			ciDto.setStatus(ciEntity.getStatus().getDname());
		}

		if (null != ciEntity.getCategory()) {
			ciDto.setCategoryNo(ciEntity.getCategory().getCno());
			ciDto.setCategoryName(ciEntity.getCategory().getCname());
			if (ciEntity.getCategory().getCategoryType() != null
					&& ciEntity.getCategory().getCategoryType() > 0) {
				ciDto.setEavNo(ciEntity.getCategory().getCategoryType());
			}
		}

		// EAV values are converted to display strings keyed by attribute name. This replaces the
		// DTO's attribute map.
		if (ciEntity.getAttrVals() != null) {
			Map<String, String> attributeVals = eavCommService.attributeValue2String(ciEntity
					.getAttrVals());
			ciDto.setAttrVals(attributeVals);

		}

	}

	@Transactional
	public void saveCiConfigInfo(Long ciId,
			CiHardwareDTO hardwareDTO, CiSoftwareDTO softwareDTO) {
		CI ci = ciDAO.findById(ciId);
		CiHardware hardware = new CiHardware();
		if (ci.getCiHardware() != null) {
			hardware = ci.getCiHardware();
			dto2entityExceptNull(hardwareDTO, hardware);
			ciHardwareDAO.merge(hardware);
		} else {
           CiHardwareDTO.dto2entity(hardwareDTO, hardware);
            ciHardwareDAO.save(hardware);
		}

		saveSoftware(ciId, softwareDTO);

		ci.setCiHardware(hardware);
		ciDAO.merge(ci);

	}
    /**
     * Copies a field only when the DTO value is non-null. A partial DTO therefore leaves the other
     * stored hardware values untouched, unlike a full copy.
     */
    public void dto2entityExceptNull(CiHardwareDTO hardwareDTO,CiHardware hardware){
    	if(hardwareDTO.getCdDrive()!=null){
    		hardware.setCdDrive(hardwareDTO.getCdDrive());
    	}
    	if(hardwareDTO.getComputerName()!=null){
    		hardware.setComputerName(hardwareDTO.getComputerName());
    	}
    	if(hardwareDTO.getCpu()!=null){
    		hardware.setCpu(hardwareDTO.getCpu());
    	}
    	if(hardwareDTO.getCpuGrade()!=null){
    		hardware.setCpuGrade(hardwareDTO.getCpuGrade());
    	}
    	if(hardwareDTO.getCpuSpeed()!=null){
    		hardware.setCpuSpeed(hardwareDTO.getCpuSpeed());
    	}
    	if(hardwareDTO.getDesktopMonitor()!=null){
    		hardware.setDesktopMonitor(hardwareDTO.getDesktopMonitor());
    	}
    	if(hardwareDTO.getHardDriveModel()!=null){
    		hardware.setHardDriveModel(hardwareDTO.getHardDriveModel());
    	}
    	if(hardwareDTO.getHardDriveSize()!=null){
    		hardware.setHardDriveSize(hardwareDTO.getHardDriveSize());
    	}
    	if(hardwareDTO.getLastLogin()!=null){
    		hardware.setLastLogin(hardwareDTO.getLastLogin());
    	}
    	if(hardwareDTO.getMainboard()!=null){
    		hardware.setMainboard(hardwareDTO.getMainboard());
    	}
    	if(hardwareDTO.getMemorySize()!=null){
    		hardware.setMemorySize(hardwareDTO.getMemorySize());
    	}
    	if(hardwareDTO.getMonitor()!=null){
    		hardware.setMonitor(hardwareDTO.getMonitor());
    	}
    	if(hardwareDTO.getNetworkAdapter()!=null){
    		hardware.setNetworkAdapter(hardwareDTO.getNetworkAdapter());
    	}
    	if(hardwareDTO.getSerialNumber()!=null){
    		hardware.setSerialNumber(hardwareDTO.getSerialNumber());
    	}
    	if(hardwareDTO.getSystemName()!=null){
    		hardware.setSystemName(hardwareDTO.getSystemName());
    	}
    	if(hardwareDTO.getSystemVersion()!=null){
    		hardware.setSystemVersion(hardwareDTO.getSystemVersion());
    	}
    	if(hardwareDTO.getNetworkDescription()!=null){
    		hardware.setNetworkDescription(hardwareDTO.getNetworkDescription());
    	}
    	if(hardwareDTO.getNetworkIpAddress()!=null){
    		hardware.setNetworkIpAddress(hardwareDTO.getNetworkIpAddress());
    	}
    	if(hardwareDTO.getNetworkMacAddress()!=null){
    		hardware.setNetworkMacAddress(hardwareDTO.getNetworkMacAddress());
    	}
    }
	@Transactional
	public void saveSoftware(Long ciId, CiSoftwareDTO softwareDTO) {
		CI ci = ciDAO.findById(ciId);
		List<CiSoftware> softwares = new ArrayList<CiSoftware>();
        if(softwareDTO.getSoftwareStr()!=null){
        	// entries are separated by "<>", name and install date by "=="
        	String softwareStr = softwareDTO.getSoftwareStr();
    		// Example: "A==x<>B" gives two entries: A with install date x, and B with a null date.
    		// Empty segments, such as one after a trailing "<>", are skipped.
    		String[] attrArr = softwareStr.split("<>");
    		for (int i = 0; i < attrArr.length; i++) {
    			String str = attrArr[i];
    			if(str!=null&&!str.equals("")){
      				String[] attrArrs = str.split("==");
    				if (attrArrs != null) {
    					CiSoftware software = new CiSoftware();
    					software.setSoftwareName(attrArrs[0]);
    					software.setInstallDate(attrArrs.length > 1 ? attrArrs[1] : null);
    					if (str != null) {
    						ciSoftwareDAO.save(software);
    						softwares.add(software);
    					}
    				}
    			}
    		}
        }
        ci.setCiSoftwares(softwares);
        ciDAO.merge(ci);
	}
	@Transactional
	public void saveHardware(CiHardwareDTO hardwareDTO) {
		CI ci = ciDAO.findById(hardwareDTO.getCiId());
		CiHardware hardware = new CiHardware();
		if (ci.getCiHardware() != null) {
			hardware = ci.getCiHardware();
			CiHardwareDTO.dto2entity(hardwareDTO, hardware);
			ciHardwareDAO.merge(hardware);
		} else {
            CiHardwareDTO.dto2entity(hardwareDTO, hardware);
            ciHardwareDAO.save(hardware);
		}
		ci.setCiHardware(hardware);
		ciDAO.merge(ci);

	}

	/**
	 * Copies every hardware field, nulls and the hardware id included, onto ciHard.
	 */
	public void dto2entity(CiHardwareDTO dto,CiHardware ciHard) {
		ciHard.setCdDrive(dto.getCdDrive());
		ciHard.setCiHardwareId(dto.getCiHardwareId());
		ciHard.setComputerName(dto.getComputerName());
		ciHard.setCpu(dto.getCpu());
		ciHard.setCpuGrade(dto.getCpuGrade());
		ciHard.setCpuSpeed(dto.getCpuSpeed());
		ciHard.setDesktopMonitor(dto.getDesktopMonitor());
		ciHard.setHardDriveModel(dto.getHardDriveModel());
		ciHard.setHardDriveSize(dto.getHardDriveSize());
		ciHard.setLastLogin(dto.getLastLogin());
		ciHard.setMainboard(dto.getMainboard());
		ciHard.setMemorySize(dto.getMemorySize());
		ciHard.setMonitor(dto.getMonitor());
		ciHard.setNetworkAdapter(dto.getNetworkAdapter());
		ciHard.setNetworkDescription(dto.getNetworkDescription());
		ciHard.setNetworkIpAddress(dto.getNetworkIpAddress());
		ciHard.setNetworkMacAddress(dto.getNetworkMacAddress());
		ciHard.setSerialNumber(dto.getSerialNumber());
		ciHard.setSystemName(dto.getSystemName());
		ciHard.setSystemVersion(dto.getSystemVersion());

	}

	@Transactional
	public CiHardwareDTO getCiHardware(Long ciId) {
		CI ci = ciDAO.findById(ciId);
		CiHardwareDTO hardwareDTO = new CiHardwareDTO();
		if (ci.getCiHardware() != null) {
			CiHardwareDTO.entity2dto(ci.getCiHardware(), hardwareDTO);
		}

		return hardwareDTO;
	}

	@Transactional
	public PageDTO getCiSoftware(Long ciId, int page, int limit) {
		CI ci = ciDAO.findById(ciId);
		PageDTO pages=new PageDTO();
        if(ci.getCiSoftwares()!=null&&ci.getCiSoftwares().size()>0){
        	int totalSize = ci.getCiSoftwares().size();
        	// Example: 25 items, limit 10. Page 2 gives indexes 10 to 19. Page 3 gives end 29,
        	// which is clamped to 24, so indexes 20 to 24. With 5 items and limit 10, end is 4.
        	int start = (page - 1) * limit;
    		int end = 0;
            if(totalSize < limit){
            	end=totalSize-1;
            }else
            {
        		end = limit * page - 1;
        		if(end>=totalSize)
        		{
        			end=totalSize-1;
        		}
            }
            List<CiSoftwareDTO> softwares=new ArrayList<CiSoftwareDTO>();
            for(int i=start;i<=end;i++)
            {
            	CiSoftwareDTO dto=new CiSoftwareDTO();
            	CiSoftwareDTO.entity2dto(ci.getCiSoftwares().get(i), dto);
            	softwares.add(dto);
            }
            pages.setData(softwares);
            pages.setTotalSize(totalSize);
        }
        
		return pages;
	}

	@Transactional
	@Override
	public InputStream exportConfigureItems(CIQueryDTO ciQueryDTO, int start,
			int limit, String sidx, String sord) {
		// The header array has 37 columns: 18 CI columns, a blank spacer, then 18 hardware
		// columns. Every row from convertChangeToStringArray must follow this order and length.
		String sheetName = "配置项";
		String[] colNames = { "分类", "编号", "名称", "产品型号", "序列号", "状态", "使用人",
				"位置", "购买日期", "到货日期", "预警日期", "生命周期（月）", "保修期（月）", "拥有者", "采购单号",
				"品牌", "供应商", "条形码", " ", "计算机名", "用户账号", "序列号", "操作系统",
				"系统版本", "主板制造商", "CPU", "内存大小(MB)", "硬盘驱动", "硬盘容量(MB)", "光盘驱动器",
				"网络适配器", "显示卡", "监视器类型", "描述", "IP地址", "MAC", "备注" };
		List<String[]> data = new ArrayList<String[]>();
		// Applies the same category-subtree expansion as findPagerConfigureItem, so the export
		// matches the paged search for the same query.
		if (ciQueryDTO != null && ciQueryDTO.getCategoryNo() != null) {
			List<Long> longList = new ArrayList<Long>();
			findCICategorys(ciQueryDTO.getCategoryNo(), longList);
			Long[] cnos = new Long[longList.size()];
			for (int i = 0; i < longList.size(); i++) {
				cnos[i] = longList.get(i);
			}
			ciQueryDTO.setCategoryNos(cnos);
		}
		PageDTO p = ciDAO.findPager(ciQueryDTO, start, limit, sidx, sord);
		if (p != null && p.getData() != null && p.getData().size() > 0) {
			List<CI> entities = (List<CI>)p.getData();
			for (CI item : entities) {
				convertChangeToStringArray(item, data);
			}
			// If the first build throws, the trace is printed and the build is attempted again
			// with the same data below. An empty result yields a sheet with headers only.
			try {
				return ExcelUtil.createSheetExcel(sheetName, colNames, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ExcelUtil.createSheetExcel(sheetName, colNames, data);
	}

	/**
	 * Appends one 37-cell row per CI in header order. Null dates, life cycle and warranty become
	 * empty strings.
	 */
	public void convertChangeToStringArray(CI item, List<String[]> data) {
		CIDTO dto = new CIDTO();
		entity2dto(item, dto);
		String buyDate = "";
		String arrivalDate = "";
		String warningDate = "";
		String lifeCycle = "";
		String warranty = "";
		CiHardware chw = null;
		if (item.getBuyDate() != null) {
			buyDate = DateToStr(dto.getBuyDate());
		}
		if (item.getArrivalDate() != null) {
			arrivalDate = DateToStr(dto.getArrivalDate());
		}
		if (item.getWarningDate() != null) {
			warningDate = DateToStr(dto.getWarningDate());
		}
		if (item.getLifeCycle() != null) {
			lifeCycle = String.valueOf(dto.getLifeCycle());
		}
		if (item.getWarranty() != null) {
			warranty = String.valueOf(item.getWarranty());
		}

		// Hardware columns take the hardware getters in header order. The column after the
		// computer name is filled from getLastLogin.
		if (item.getCiHardware() != null) {
			chw = item.getCiHardware();
			data.add(new String[] { dto.getCategoryName(), dto.getCino(),
					dto.getCiname(), dto.getModel(), dto.getSerialNumber(),
					dto.getStatus(), dto.getUserName(), dto.getLoc(), buyDate,
					arrivalDate, warningDate, lifeCycle, warranty,
					dto.getOwner(), dto.getPoNo(), dto.getBrandName(),
					dto.getProviderName(), dto.getBarcode(), " ",
					chw.getComputerName(), chw.getLastLogin(),
					chw.getSerialNumber(), chw.getSystemName(),
					chw.getSystemVersion(), chw.getMainboard(), chw.getCpu(),
					chw.getMemorySize(), chw.getHardDriveModel(),
					chw.getHardDriveSize(), chw.getCdDrive(),
					chw.getNetworkAdapter(), chw.getDesktopMonitor(),
					chw.getMonitor(), chw.getNetworkDescription(),
					chw.getNetworkIpAddress(), chw.getNetworkMacAddress(),
					chw.getRemark() });
		} else {
			// Without hardware, the spacer and all 18 hardware columns are filled with single
			// spaces to keep the row at 37 cells.
			data.add(new String[] { dto.getCategoryName(), dto.getCino(),
					dto.getCiname(), dto.getModel(), dto.getSerialNumber(),
					dto.getStatus(), dto.getUserName(), dto.getLoc(), buyDate,
					arrivalDate, warningDate, lifeCycle, warranty,
					dto.getOwner(), dto.getPoNo(), dto.getBrandName(),
					dto.getProviderName(), dto.getBarcode(), " ", " ", " ",
					" ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ",
					" ", " ", " ", " ", " " });
		}
	}

	/**
	 * Formats as year-month-day hour:minute:second, for example 2021-03-04 05:06:07. The date must
	 * be non-null. A new formatter on each call means calls never share one SimpleDateFormat.
	 */
	public static String DateToStr(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = format.format(date);
		return str;
	}

}
