/*
 * Data access for Hardware entities, relying entirely on the inherited generic Hibernate
 * operations.
 */
package com.lantavio.itsm.cim.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.itsm.cim.entity.Hardware;

public class HardwareDAO extends BaseDAOImplHibernate<Hardware> implements
		IHardwareDAO {
}
