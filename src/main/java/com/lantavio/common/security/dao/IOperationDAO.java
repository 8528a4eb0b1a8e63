/*
 * Operation DAO contract; adds nothing to the generic IEntityDAO methods.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.Operation;

public interface IOperationDAO extends IEntityDAO<Operation> {
}
