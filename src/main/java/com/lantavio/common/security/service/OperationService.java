/*
 * Creates an operation from a DTO and links it to the function with the given code, all in one
 * transaction.
 */
package com.lantavio.common.security.service;

import com.lantavio.common.security.dao.IFunctionDAO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dto.OperationDTO;
import com.lantavio.common.security.entity.Operation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class OperationService implements IOperationService {

	@Autowired
	private IOperationDAO operationDAO;

	@Autowired
	private IFunctionDAO functionDAO;

	@Transactional
	public void addOperation(OperationDTO dto) {
		Operation operation = new Operation();
		operation.setResName(dto.getResName());
		operation.setResCode(dto.getResCode());
		operation.setResUrl(dto.getResUrl());
		// Null when no function has that code; more than one match throws
		// NonUniqueResultException.
		operation.setFunction(functionDAO.findUniqueBy("resCode", dto.getFunctionResCode()));
		operationDAO.save(operation);
	}
}
