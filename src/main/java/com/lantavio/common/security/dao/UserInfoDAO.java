/*
 * Hibernate DAO of UserInfo entities; all its methods come from BaseDAOImplHibernate.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.BaseDAOImplHibernate;
import com.lantavio.common.security.entity.UserInfo;

public class UserInfoDAO extends BaseDAOImplHibernate<UserInfo> implements IUserInfoDAO {
}
