/*
 * Posts alert details to the audit and logging service over HTTP through a Feign client built on
 * every call. The client takes its service address, connect and read timeouts, and retry backoff
 * and count from injected property strings. postAlertDetails never throws; any failure, including
 * a bad property value, shows up only as a false result and an error log line.
 */
package com.soltevo.vm.helper;

import com.soltevo.vm.domain.AlertDetails;
import com.soltevo.vm.service.AuditAndLoggingService;
import com.soltevo.vm.service.FeignCustomRetryer;

import feign.Feign;
import feign.Request;
import feign.jackson.JacksonEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class VMAuditAndLoggingServiceHelper {

	@Value("${rest.auditandloggingservice.address}")
	private String auditAndLoggingServiceAddress;

	@Value("${feign.connection.time.out}")
	private String connectionTimeOut;

	@Value("${feign.read.time.out}")
	private String readTimeOut;

	@Value("${feign.dpManagement.backoff.retry.time.ms}")
	private String feignDpManagementBackoffRetryTime;

	@Value("${feign.dpManagement.retry.count}")
	private String feignDpManagementRetryCount;

	private static final Logger logger = LoggerFactory.getLogger(VMAuditAndLoggingServiceHelper.class);

	/**
	 * This method is used to post alert details to the audit and logging service
	 *
	 * @param alertDetails
	 * @return true if the alert was posted, else false
	 */
	public boolean postAlertDetails(AlertDetails alertDetails) {
		boolean status = false;
		try {
			// Parsing the property strings happens here on each call, so a non-numeric timeout or
			// retry value raises NumberFormatException, which the catch below turns into a false
			// result.
			AuditAndLoggingService auditAndLoggingService = Feign.builder().options(new Request.Options(Integer.valueOf(connectionTimeOut), Integer.valueOf(readTimeOut))).retryer(new FeignCustomRetryer(
				Long.valueOf(feignDpManagementBackoffRetryTime), Integer.valueOf(feignDpManagementRetryCount))).encoder(new JacksonEncoder()).target(AuditAndLoggingService.class, auditAndLoggingServiceAddress);
			auditAndLoggingService.postAlertDetails(alertDetails);
			status = true;
		} catch (Exception e) {
			logger.error("Failed to postAlertDetails " + e);
		}
		return status;
	}
}
