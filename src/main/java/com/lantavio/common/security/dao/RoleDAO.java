/*
 * Adds to the generic Role DAO a lookup of roles through their resources.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.Role;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class RoleDAO extends BaseDAOImplHibernate<Role> implements IRoleDAO {

	@SuppressWarnings("unchecked")
	public List<Role> findRolesByResource(String resCode) {
		DetachedCriteria deta = DetachedCriteria.forClass(Role.class);
		// Inner join on resources; a role matches once for each resource whose code equals resCode
		// exactly.
		deta.createAlias("resources", "res").add(Restrictions.eq("res.resCode", resCode));
		return deta.getExecutableCriteria(getSession()).list();
	}
}
