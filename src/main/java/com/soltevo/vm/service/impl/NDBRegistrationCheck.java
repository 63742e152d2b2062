/*
 * Accepts a registration only when the proxy tied to its inbound queue has exactly one
 * registration key and that key has not expired. validate finds the proxy uuid by inbound queue
 * name and fetches that proxy's keys from the repository. It then passes the key's expiry
 * timestamp to checkKeyExpiry, which compares it with the current time.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.NDBQueueInfo;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.repository.impl.RegistrationRepositoryImpl;
import com.soltevo.vm.service.RegistrationCheck;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NDBRegistrationCheck implements RegistrationCheck {

	private static Logger logger = LoggerFactory.getLogger(NDBRegistrationCheck.class);
	@Autowired
	private RegistrationRepositoryImpl registerRepo;

	@Override
	public boolean validate(RegistrationData registrationData) throws IOException, VMManagementException {

		if (registrationData == null) {
			return false;
		}
		String inboundQueue = registrationData.getInboundQueueName();
		List<NDBQueueInfo> proxyUuids = registerRepo.retrieveProxyUuids(inboundQueue);
		if (proxyUuids == null) {
			logger.debug("NDBRegistrationCheck : Proxy Uuid not found.");
			return false;
		}
		// Only the first queue record's proxy uuid is used.
		String proxyUuid = proxyUuids.get(0).getProxyUuid();

		List<RegistrationKey> keyDataForProxy = registerRepo.retrieveRegistrationKeys(proxyUuid);

		// More than one key stored for the same proxy fails the check.
		if (keyDataForProxy.size() > 1) {
			return false;
		}

		// The registration key is valid only while it has not expired.
		Timestamp expiryTimeStamp = keyDataForProxy.get(0).getExpiryDate();
		try {
			boolean isExpired = checkKeyExpiry(expiryTimeStamp);
			return !isExpired;
		} catch (ParseException e) {
			logger.error("ERROR : ParseException :: ", e);
		}

		return false;
	}

	/**
	 * A key counts as expired when its expiry is null or not strictly after the current time, so
	 * an expiry equal to the current millisecond is expired.
	 */
	public boolean checkKeyExpiry(Timestamp expiryDate) throws ParseException {

		boolean isExpired = true;

		Date date = new Date();
		Timestamp ts = new Timestamp(date.getTime());

		if (expiryDate != null && (expiryDate.after(ts))) {
			logger.info("Expired date is after today's date. Key is valid");
			isExpired = false;

		} else {
			logger.info("Key has expired.");
		}
		return isExpired;
	}

}
