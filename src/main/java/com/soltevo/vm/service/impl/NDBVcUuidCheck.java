/*
 * Rejects a registration when the repository already holds more than one NDB record for its
 * vCenter uuid. The uuid comes from an Ndb rebuilt from the registration data by the helper, and
 * records are then queried by it.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.NDBObjectDB;
import com.soltevo.vm.domain.Ndb;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.helper.NDBRegistrationHelper;
import com.soltevo.vm.repository.impl.RegistrationRepositoryImpl;
import com.soltevo.vm.service.RegistrationCheck;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NDBVcUuidCheck implements RegistrationCheck {

	private static Logger logger = LoggerFactory.getLogger(NDBVcUuidCheck.class);

	@Autowired
	private NDBRegistrationHelper regServiceHelper;

	@Autowired
	private RegistrationRepositoryImpl regRepo;

	@Override
	public boolean validate(RegistrationData registrationData) throws IOException, VMManagementException {
		// Valid only if at most one record exists for the vCenter uuid of the NDB.
		try {
			Ndb ndb = regServiceHelper.generateNdbObject(registrationData);
			String vcUuid = ndb.getVcUuid();

			List<NDBObjectDB> ndbList = regRepo.retrieveDocsByVcUuid(vcUuid);

			// A null list also fails, and any exception, including one from a null Ndb, is logged
			// and turned into false rather than propagated.
			return ndbList != null && ndbList.size() <= 1;
		} catch (Exception e) {
			logger.error("ERROR :  ", e);
			return false;
		}
	}

}
