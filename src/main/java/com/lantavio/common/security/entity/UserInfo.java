/*
 * Maps a user and the roles it holds; this side owns the user-role join table.
 */
package com.lantavio.common.security.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

/**
 * A user, by login name, and the roles it holds.
 */
@Entity
public class UserInfo {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long userId;
	/**
	 * Looked up with findUniqueBy, which throws when two users share a name.
	 */
	private String loginName;
	/**
	 * Lazy by default, so UserInfoService reads it inside its transaction.
	 */
	@ManyToMany
	private Set<Role> roles = new HashSet<Role>();

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}
