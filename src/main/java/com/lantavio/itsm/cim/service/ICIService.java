package com.lantavio.itsm.cim.service;

import com.lantavio.common.config.autoComplete.dto.AutoCompleteDTO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.cim.dto.CIDTO;
import com.lantavio.itsm.cim.dto.CIDetailDTO;
import com.lantavio.itsm.cim.dto.CIHistoryUpdateDTO;
import com.lantavio.itsm.cim.dto.CIQueryDTO;
import com.lantavio.itsm.cim.dto.CiHardwareDTO;
import com.lantavio.itsm.cim.dto.CiSoftwareDTO;
import com.lantavio.itsm.cim.dto.HardwareDTO;
import com.lantavio.itsm.itsop.itsopuser.dto.CustomerDataCountDTO;
import com.lantavio.itsm.scan.dto.ConnWMIDTO;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface ICIService {

	/**
	 * 分页数据
	 * @param query 查询条件
	 * @param pageNo 页码
	 * @param pageSize 页显示条数
	 * @param orderBy 排序字段
	 * @param orderType 排序类型
	 * @return
	 */
	public PageDTO findPagerConfigureItem(CIQueryDTO query,int pageNo, int pageSize,String orderBy,String orderType);
	/**
	 * 根据自定义查询条件查询数据
	 * @param query
	 * @param pageNo
	 * @param pageSize
	 * @param orderBy
	 * @param orderType
	 * @return
	 */
	public PageDTO findConfigureItemPagerByCustomtFilter(CIQueryDTO query,int pageNo, int pageSize,String orderBy,String orderType);
	/**
	 * 配置项详细信息
	 * @param id 配置项id
	 * @return
	 */
	public CIDetailDTO findConfigureItemById(Long id);
	/**
	 * 删除附件信息
	 * @param ciId
	 * @param attachementId
	 */
	public void deleteAttachement(Long ciId,Long attachementId);
	/**
	 * 新增配置项
	 * @param dto 新增内容
	 */
	public void addConfigureItem(CIDTO dto);
	/**
	 * 删除配置项
	 * @param ids id数组
	 * @return true删除成功 false删除失败
	 */
	public boolean deleteConfigureItem(Long[] ids);
	/**
	 * 修改配置项
	 * @param dto 修改内容
	 */
	public void updateConfigureItem(CIDTO dto,HardwareDTO hardwareDto);
	/**
	 *配置项信息是否存在验证
	 * @param id 配置项id
	 * @return true存在
	 */
	public boolean configureItemExist (Long id);
	
	/**
	 * 配置项信息是否存在验证 
	 * @param id 配置项No
	 * @return true存在
	 */
	public boolean configureItemExist (String id);
	/**
	 * 配置项关联硬件保存
	 * @param ciId 配置项id
	 * @param hardwareDto 硬件配置信息
	 * @param softwareDto 软件配置信息
	 */
	public void saveCiConfigInfo(Long ciId,CiHardwareDTO hardwareDto,CiSoftwareDTO softwareDto);
	
	/**
	 * 新增、修改硬件配置信息
	 * @param dto
	 */
	public void saveHardware(CiHardwareDTO dto);
	
	/**
	 * 获取配置项对应硬件信息
	 * @param ciId
	 * @return
	 */
	public CiHardwareDTO getCiHardware(Long ciId);
	
	/**
	 * 获取配置项对应软件信息
	 * @param ciId
	 * @return
	 */
	public PageDTO getCiSoftware(Long ciId,int pageNo, int pageSize);
	
	/**
	 * 配置项信息导出
	 * @param query
	 * @param order
	 * @param sort
	 * @return
	 */
	public InputStream exportConfigureItems(CIQueryDTO query,String order,String sort);
	
	/**
	 * 自定义导出
	 * @param query
	 * @param order
	 * @param sort
	 * @return
	 */
	public InputStream exportConfigureItemsByFilter(CIQueryDTO query,String order,String sort);
	
	/**
	 * 配置项信息导入
	 * @param file
	 * @return
	 */
	public String importConfigureItem(File file);
	
	/**
	 * 根据公司编号统计所有配置项对应类型的配置项数量
	 * @param customerNo
	 * @return
	 */
	public List<CustomerDataCountDTO> configureItemDataCountByCompanyNo(String customerNo);
	
	/**
	 * 软件许可证正在使用中的软件个数
	 * @param softwareLicenseCiNo
	 * @return
	 */
	public Integer softwareLicenseUseCount(final String softwareLicenseCiNo);
	
	/**
	 * 软件许可证可使用个数
	 * @param softwareLicenseId
	 * @return
	 */
	public Integer softwareLicenseTotal(final Long softwareLicenseId);
	
	/**
	 * 根据配置项Id检测到达使用年限以及保修截止日期是否过期
	 * @param ciId
	 * @return
	 */
	public String calcExpired(Long ciId);
	
	/**
	 * 配置项热点搜索
	 * @param keyword
	 * @param id
	 * @return
	 */
	public List<AutoCompleteDTO> findConfigureItemAutoComplete(String keyword,String id);
	
	/**
	 * 根据用户角色返回分页数据
	 * @param queryDto
	 * @param pageNo
	 * @param pageSize
	 * @param orderBy
	 * @param order
	 * @return
	 */
	public PageDTO findPageConfigureItemByUser(CIQueryDTO queryDto, int pageNo, int pageSize,String orderBy,String order);
	 
	
	/**
	 * wmi扫描文件上传导入
	 * @param file
	 * @param ciDto
	 * @return
	 */
	public String importWMIFile(File file,CIDTO ciDto);
	
	/**
	 * 配置项根据配置项id获取相对应的硬件配置
	 * @param ciId
	 * @return
	 */
	public HardwareDTO findConfigureItenHardware(Long ciId);
	
	/**
	 * 配置项wmi配置信息更新
	 * @param ciId
	 * @param connDto
	 */
	public void updateCiConfig(Long ciId,ConnWMIDTO connDto);
	
	/**
	 * 配置项连接测试
	 * @param connDto
	 */
	public void scanConnTest(ConnWMIDTO connDto);
	
	/**
	 * 配置项绑定对应软件信息
	 * @param ciId
	 * @param softwareIds
	 */
	public void addConfigureItemSoftware(Long ciId,Long[] softwareIds);
	
	/**
	 * 配置项删除对应软件信息
	 * @param ciId
	 * @param softwareIds
	 */
	public void deleteConfigureItemSoftware(Long ciId,Long[] softwareIds);
	
	 /**
	  * Takes the address of the scan tool.
	  */
	 public void scanToolUpdate(String toolUrl);
	 
	/**
	 * Updates a single scan tool, given by name and path.
	 */
	public void scanTooloneUpdate(String toolName,String toolPath);
	
	/**
	 * 查询所有配置项提交历史记录信息
	 * @param ciId
	 */
	public List<CIHistoryUpdateDTO> findCiHistoryUpdate(Long ciId);
 
	/**
	 * 根据主键ID获取对应的信息
	 * @param id
	 */
	public CIHistoryUpdateDTO findCiHistoryUpdateID(Long id);
}
