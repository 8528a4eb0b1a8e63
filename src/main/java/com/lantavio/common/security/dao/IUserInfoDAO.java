/*
 * UserInfo DAO contract; adds nothing to the generic IEntityDAO methods.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.security.entity.UserInfo;

public interface IUserInfoDAO extends IEntityDAO<UserInfo> {
}
