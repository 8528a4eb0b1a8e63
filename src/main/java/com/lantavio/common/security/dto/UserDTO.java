package com.lantavio.common.security.dto;

/**
 * A user by login name.
 */
public class UserDTO {
	/**
	 * Carries only the login name, not the userId.
	 */
	private String loginName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
