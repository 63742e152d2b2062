package com.soltevo.vm.service;

import com.soltevo.vm.domain.ProxyCredentials;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.SeedRequest;
import com.soltevo.vm.exception.InvalidArgumentException;
import com.soltevo.vm.exception.RegistrationFailedException;
import com.soltevo.vm.exception.VMManagementException;

/**
 * This interface exposes all the methods related to ndb registration
 *
 */
public interface ProxyRegistrationService {
	/**
	 * This method registers NDB with VM admin
	 * 
	 * @param registrationData
	 *            This will come from the registration UI
	 * @return
	 * @throws InvalidArgumentException
	 *             Exception to indicate invalid arguments in registration data
	 * @throws RegistrationFailedException
	 *             Exception to indicate registration failure due to unknown
	 *             reasons
	 */
	public boolean registerProxy(RegistrationData registrationData)
			throws InvalidArgumentException, RegistrationFailedException;

	/**
	 * This method authenticates NDB with VM admin
	 * 
	 * @param proxyCredentials
	 *            This class contains Proxy ip and uuid
	 * @return
	 */
	public boolean authenticateProxy(ProxyCredentials proxyCredentials);

	/**
	 * This method gets invoked to create queues as per the specification of SEED
	 * API
	 * 
	 * @param seedRequest
	 * @return
	 */
	public boolean postSeedApiNdbRequest(SeedRequest seedRequest);

	/**
	 * This method retrieves registration key that needs to be passed during registering to
	 * a secondary cluster.
	 * 
	 * @return registration key
	 */
	public RegistrationKey getRegistrationKey() throws VMManagementException;

}
