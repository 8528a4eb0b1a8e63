/*
 * Hibernate DAO of Operation entities; all its methods come from BaseDAOImplHibernate.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Operation;

public class OperationDAO extends BaseDAOImplHibernate<Operation> implements IOperationDAO {
}
