/*
 * Hibernate DAO of Resource entities; all its methods come from BaseDAOImplHibernate.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Resource;

public class ResourceDAO extends BaseDAOImplHibernate<Resource> implements IResourceDAO {
}
