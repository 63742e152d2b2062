/*
 * Passes a registration only while the count of registered NDBs in the repository is below the
 * configured maximum; the registration data itself is not examined.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.configuration.VMServiceConfiguration;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.repository.impl.RegistrationRepositoryImpl;
import com.soltevo.vm.service.RegistrationCheck;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NDBCountCheck implements RegistrationCheck {

	@Autowired
	private RegistrationRepositoryImpl registrationRepo;

	@Autowired
	private VMServiceConfiguration productConfiguration;

	@Override
	public boolean validate(RegistrationData registrationData) throws IOException, VMManagementException {
		int ndbCount = registrationRepo.retrieveNumberOfRegisteredNDBCount();
		// The maximum is configured as text: with "5", a count of 4 passes and a count of 5 fails.
		// Non-numeric text makes parseInt throw NumberFormatException out of validate.
		if (Integer.parseInt(productConfiguration.getMaxRegisteredNdb()) <= ndbCount) {
			return false;
		}
		return true;
	}

}
