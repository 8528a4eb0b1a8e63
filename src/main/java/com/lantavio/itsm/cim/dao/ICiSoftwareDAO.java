package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.cim.dto.CiSoftwareQueryDTO;
import com.lantavio.itsm.cim.entity.CiSoftware;

/**
 * @ClassName: ICiSoftwareDAO
 * @Description: 软件信息管理
 */
public interface ICiSoftwareDAO extends IEntityDAO<CiSoftware> {

	/**
	 * 软件分页
	 * 
	 * @param qdto
	 * @return
	 */
	PageDTO findSoftwarePager(CiSoftwareQueryDTO qdto);

}
