/*
 * Persistence contract for CIHistoryUpdate, adding nothing beyond the generic entity DAO.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.cim.entity.CIHistoryUpdate;

public interface ICIHistoryUpdateDAO extends IEntityDAO<CIHistoryUpdate> {

}
