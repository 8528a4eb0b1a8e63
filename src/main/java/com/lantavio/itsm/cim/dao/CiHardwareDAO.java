/*
 * Data access for CiHardware entities, relying entirely on the inherited generic Hibernate
 * operations.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.cim.entity.CiHardware;

public class CiHardwareDAO extends BaseDAOImplHibernate<CiHardware> implements ICiHardwareDAO {
}
