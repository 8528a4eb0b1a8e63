/*
 * Walks from the user to its roles and then to their resources inside one transaction, so the lazy
 * collections can load, and collects the matching numbers.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dao.IUserInfoDAO;
import com.lantavio.common.security.entity.Resource;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.entity.UserInfo;

import java.util.Set;
import java.util.TreeSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class UserInfoService implements IUserInfoService {

	@Autowired
	private IUserInfoDAO userInfoDAO;

	@Transactional
	public Long[] findResByLoginName(String loginName, String resCode) {
		// Sorted ascending with duplicates dropped: prefix AB over AB12, AB3, AB3 and ABx gives
		// [3, 12].
		Set<Long> nos = new TreeSet<Long>();
		UserInfo user = userInfoDAO.findUniqueBy("loginName", loginName);
		// An unknown login name gives an empty array.
		if (user != null) {
			for (Role role : user.getRoles()) {
				for (Resource res : role.getResources()) {
					String code = res.getResCode();
					if (code != null && code.startsWith(resCode)
							&& code.substring(resCode.length()).matches("\\d+")) {
						// More digits than a long can hold make Long.valueOf throw
						// NumberFormatException.
						nos.add(Long.valueOf(code.substring(resCode.length())));
					}
				}
			}
		}
		return nos.toArray(new Long[nos.size()]);
	}
}
