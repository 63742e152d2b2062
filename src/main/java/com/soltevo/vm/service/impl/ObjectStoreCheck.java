/*
 * Requires at least one object store before registration goes ahead. It reads the object store
 * list from the repository; when none exist, it posts a VM registration alert through the common
 * utility and throws.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.ObjectStore;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.repository.RegistrationRepository;
import com.soltevo.vm.service.RegistrationCheck;
import com.soltevo.vm.util.VMCommonUtility;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ObjectStoreCheck implements RegistrationCheck {

	private Logger logger = LoggerFactory.getLogger(ObjectStoreCheck.class);

	@Autowired
	private RegistrationRepository registrationRepositoryImpl;
	
	@Autowired
	private VMCommonUtility vMCommonUtility;

	@Override
	public boolean validate(RegistrationData registrationData) throws IOException, VMManagementException {
		logger.info("Inside ObjectStoreCheck validate method.");
		List<ObjectStore> objectStoreList = registrationRepositoryImpl.getObjectStore();
		// A null list and an empty list both count as missing. This check never returns false: it
		// passes or throws VMManagementException. The alert is posted before the throw, so it is
		// recorded although the caller sees only the exception.
		if (CollectionUtils.isEmpty(objectStoreList)) {
			logger.error(
					"Object store details not found.VM registration key cannot be generated.");
            String message = "Object store should be added for vCenter registration.";
            vMCommonUtility.postVmAlerts(Boolean.FALSE, message, "VM Registration", message, message);
            throw new VMManagementException("NDB registration failed.S3 storage should be added.");
		}
		return true;
	}
}
