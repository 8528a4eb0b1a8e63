/*
 * Persistence contract for Hardware, adding nothing beyond the generic entity DAO.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.cim.entity.Hardware;

public interface IHardwareDAO extends IEntityDAO<Hardware> {

}
