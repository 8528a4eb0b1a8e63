package com.lantavio.common.security.service;

import com.lantavio.common.security.dto.OperationDTO;

/**
 * OperationService runs the function lookup and the save in one transaction.
 */
public interface IOperationService {

	/**
	 * Saves an operation under the function whose code is the DTO's functionResCode.
	 */
	void addOperation(OperationDTO dto);
}
