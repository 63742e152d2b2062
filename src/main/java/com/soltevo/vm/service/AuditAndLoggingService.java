package com.soltevo.vm.service;

import com.soltevo.vm.domain.AlertDetails;

import feign.Headers;
import feign.RequestLine;

/**
 * This interface declares the methods related to logging and auditing
 */
@SuppressWarnings("deprecation")
public interface AuditAndLoggingService {
	/**
	 * This method posts alert data to logging mgmt API
	 * 
	 * @param alertDetails
	 *            data encapsulated in a AlertDetails object
	 */
	@Headers("Content-Type: application/json")
	@RequestLine("POST /postAlertDetails")
	void postAlertDetails(AlertDetails alertDetails);
}
