package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Role;

import java.util.List;

/**
 * RoleDAO implements the lookup with a join on the role's resources.
 */
public interface IRoleDAO extends IEntityDAO<Role> {

	/**
	 * The roles that hold the resource with this code.
	 */
	List<Role> findRolesByResource(String resCode);
}
