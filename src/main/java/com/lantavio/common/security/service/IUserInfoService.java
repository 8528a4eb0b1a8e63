package com.lantavio.common.security.service;

/**
 * A login name that matches no user gives an empty array, not null.
 */
public interface IUserInfoService {

	/**
	 * The numbers that follow resCode in the codes of the resources the user's roles hold.
	 */
	Long[] findResByLoginName(String loginName, String resCode);
}
