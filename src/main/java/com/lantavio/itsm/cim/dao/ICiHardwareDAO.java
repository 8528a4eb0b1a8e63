/*
 * Persistence contract for CiHardware, adding nothing beyond the generic entity DAO.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.cim.entity.CiHardware;

public interface ICiHardwareDAO extends IEntityDAO<CiHardware> {

}
