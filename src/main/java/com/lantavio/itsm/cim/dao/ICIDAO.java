package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.itsm.cim.dto.CIQueryDTO;
import com.lantavio.itsm.cim.entity.CI;

import java.util.List;

/**
 * CI DAO; start and limit page the results, and sort and dir order them.
 */
public interface ICIDAO extends IEntityDAO<CI> {
	/**
	 * 所有CI信息
	 * 
	 * @param dto
	 *            : 封装的查询参数
	 * @param start
	 *            :开始页号
	 * @param limit
	 *            :每页的条数
	 * @param sort
	 *            :排序的栏位
	 * @param dir
	 *            : 排序的顺序
	 * @return
	 */
	public PageDTO findPager(CIQueryDTO dto, int start, int limit, String sort,
			String dir);

	/**
	 * 统计软件授权使用次数
	 * 
	 * @param softwareId
	 * @return
	 */
	public Integer softwareLicenseUseCount(String softwareId);

	/**
	 * Returns CIs matching the keyword kw, limited to the given ciType.
	 */
	public List<CI> findConfigureItemAutoComplete(String kw, String ciType);

	/**
	 * Like findPager, but the results are scoped to the given user.
	 */
	public PageDTO findPageConfigureItemByUser(UserDTO userDto, int start,
			int limit, String sort, String dir, CIQueryDTO queryDto);

	/**
	 * Loads every CI whose id appears in keys.
	 */
	public List<CI> findByIds(Long[] keys);

	/**
	 * Returns every CI whose company matches createCompany.
	 */
	public List<CI> findAllByCompanyName(String createCompany);
}
