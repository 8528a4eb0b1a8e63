/*
 * Hibernate DAO of Function entities; all its methods come from BaseDAOImplHibernate.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Function;

public class FunctionDAO extends BaseDAOImplHibernate<Function> implements IFunctionDAO {
}
