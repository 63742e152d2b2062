/*
 * Spring component with shared helpers for this service: random key and operation-id generation,
 * Base64 encoding, timestamp and message formatting, IPv4 validation, and building alerts that are
 * posted through VMAuditAndLoggingServiceHelper. Which kind of key randomNumberGenerator returns
 * depends on the isDevEnvironment property.
 */
package com.soltevo.vm.util;

import com.soltevo.vm.domain.AlertDetails;
import com.soltevo.vm.helper.VMAuditAndLoggingServiceHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class VMCommonUtility {

	private static final Logger logger = LoggerFactory.getLogger(VMCommonUtility.class);

	@Value("${isDevEnvironment}")
	private String isDevEnvironment;

	@Autowired
	private VMAuditAndLoggingServiceHelper vMAuditAndLoggingServiceHelper;

	/**
	 * randomNumberGenerator() is used to generate a random key string
	 * 
	 * @return
	 */
	public String randomNumberGenerator() {
		try {
			// The property is compared with "True" ignoring case, so "true" also selects the short
			// key. A null property throws here, and the method then returns null.
			if (isDevEnvironment.equalsIgnoreCase(VMConstants.IS_DEV_ENV)) {
				// short key from 16 random bits
				SecureRandom random = new SecureRandom();
				return new BigInteger(4 * 4, random).toString();
			} else {// otherwise a key of up to 26 base-32 digits
				SecureRandom random = new SecureRandom();
				return new BigInteger(130, random).toString(32);
			}
		} catch (Exception e) {
			logger.error("Error while generating the random number ", e);
			return null;
		}
	}

	public String getEncodedKey(String key) {
		// The key is encoded using the platform default charset, so for example "abc" becomes
		// "YWJj". A null key throws a NullPointerException.
		byte[] encodedBytes = Base64.getEncoder().encode(key.getBytes());
		return new String(encodedBytes);
	}

	public boolean postVmAlerts(boolean result, String failureReason, String operationName, String message,
			String shortMessage) {
		logger.trace("Inside postVmAlerts:");
		AlertDetails alertDetails = new AlertDetails();
		// On success the caller's message and short message are used. On failure the failure
		// reason fills both fields and the other two arguments are ignored.
		if (result) {
			alertDetails.setLogType(VMConstants.LOG_TYPE_INFO);
			alertDetails.setMessage(message);
			alertDetails.setShortMessage(shortMessage);
		} else {
			alertDetails.setLogType(VMConstants.LOG_TYPE_ERROR);
			alertDetails.setMessage(failureReason);
			alertDetails.setShortMessage(failureReason);
		}
		alertDetails.setOperation(operationName);
		alertDetails.setServiceName(VMConstants.VMMANAGEMENT_SERVICE);
		return vMAuditAndLoggingServiceHelper.postAlertDetails(alertDetails);
	}
	
	
	public Long randomNumberGeneratorForOperationId() {
		Random rnd = new Random();
		// nextInt(900000000) yields 0 to 899999999, so the id always has nine digits, from
		// 100000000 to 999999999.
		long n = 100000000 + rnd.nextInt(900000000);
		return n;
	}
	
	public String getCurrentTimestampInString() {
	String currentTime = new Timestamp(new Date().getTime()).toString();
	return currentTime;
	}
	
	/**
	 * formatAlertMessage() is used to format the alert messages
	 * 
	 * @param alertMessage
	 * @param placeHolders
	 * @return
	 */
	public String formatAlertMessage(String alertMessage, Object... placeHolders) {
		if (alertMessage != null && !alertMessage.isEmpty()) {
			// MessageFormat fills the placeholders in argument order, so
			// VM_REGISTRATION_FAILURE_MSG_2 formatted with 9.6 reads "...greater than or equal to
			// 9.6...". A null or empty pattern returns null.
			return MessageFormat.format(alertMessage, placeHolders);
		}
		return null;
	}
	
	/**
	 *TO check given string is valid IP address or not
	 * @param ipAddress
	 * @return
	 */
	public boolean validateIpAddress(String ipAddress) { 
		Pattern pattern = Pattern.compile(VMConstants.IPADDRESS_PATTERN);
		Matcher matcher = pattern.matcher(ipAddress);
		return matcher.matches();
	}
}
