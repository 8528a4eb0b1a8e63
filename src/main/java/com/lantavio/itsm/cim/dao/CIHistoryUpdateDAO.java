/*
 * Data access for CIHistoryUpdate records, relying entirely on the inherited generic Hibernate
 * operations.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.cim.entity.CIHistoryUpdate;

public class CIHistoryUpdateDAO extends BaseDAOImplHibernate<CIHistoryUpdate> implements ICIHistoryUpdateDAO {
}
