/*
 * Extends Resource with a many-to-one link to its owning Function.
 */
package com.lantavio.common.security.entity;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

/**
 * An operation: a resource of a function.
 */
@Entity
public class Operation extends Resource {
	/**
	 * Nullable by default, so an operation may have no function.
	 */
	@ManyToOne
	private Function function;

	public Function getFunction() {
		return function;
	}

	public void setFunction(Function function) {
		this.function = function;
	}
}
