/*
 * Wraps a cause in an unchecked exception, so Quartz and mail failures propagate without throws
 * clauses.
 */
package com.lantavio.common.exception;

/**
 * Unchecked exception of the application.
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ApplicationException(Throwable cause) {
		super(cause);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
