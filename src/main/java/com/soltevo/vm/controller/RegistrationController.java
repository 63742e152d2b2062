/*
 * Exposes three POST endpoints that pass proxy registration, registration key creation and NDB
 * seeding to ProxyRegistrationService and turn its results into HTTP responses. Registration and
 * seeding return the service's boolean as the body. Key creation turns a null key into a 500
 * response carrying a failure message, and otherwise sets a download link and success message
 * before returning 200. The controller holds no state beyond the injected service.
 */
package com.soltevo.vm.controller;

import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.SeedRequest;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.response.VMServiceResponse;
import com.soltevo.vm.service.ProxyRegistrationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST controller to configure proxy data for the newly proxy registered vCenter.
 */
@CrossOrigin
@RestController
public class RegistrationController {

    private static final Logger logger = LoggerFactory.getLogger(RegistrationController.class);

    @Autowired
    private ProxyRegistrationService registrationService;

    
	/**
	 * This API is used to configure the proxy registration data.
	 */
	@RequestMapping(value="/proxy-registration", method= RequestMethod.POST)
	public  ResponseEntity<Boolean> registerProxy(@RequestBody RegistrationData registrationData) throws Exception {
		
		logger.debug("Inside RegistrationController::registerProxy");
		// Service exceptions propagate, since the method declares throws Exception; the boolean is
		// always returned with status 200, so false does not change the HTTP status.
		boolean ret = registrationService.registerProxy(registrationData);
		return new ResponseEntity<>(ret, HttpStatus.OK);
	}


	/**
	 * This method is used to generate a registration key for vCenter.
	 * 
	 * @return Generated registration key for vCenter.
	 */	
	@RequestMapping(value="/api/v1/vcenter-registration-key", method= RequestMethod.POST)
	public ResponseEntity<RegistrationKey> getRegistrationKey() throws VMManagementException{
		logger.debug("Inside RegistrationController getRegistrationKey method.");
		
		VMServiceResponse vmServiceReponse = new VMServiceResponse();
		
		RegistrationKey registrationKey = registrationService.getRegistrationKey();
		// A null key is the only failure checked here; a fresh RegistrationKey is created so the
		// client still gets a body carrying the error message.
		if(registrationKey == null) {
			registrationKey = new RegistrationKey();
			logger.error("vCenter Registration key generation failed.");
			vmServiceReponse.setMessage("Vcenter registration key generation failed.");
			vmServiceReponse.setStatus("FAILURE");
			vmServiceReponse.setHttpStatus(HttpStatus.INTERNAL_SERVER_ERROR);
			registrationKey.setMessage("Failed to generate vCenter registration key.");
			// The status comes from vmServiceReponse, set just above to 500.
			return new ResponseEntity<>(registrationKey, vmServiceReponse.getHttpStatus());
		}else {
			logger.info("vCenter Registration key generated successfully.");
			// The same fixed link is set on every successfully generated key.
			registrationKey.setDownloadLink("https://vendor.example/install");
			vmServiceReponse.setMessage("vCenter registration key generated successfully.");
			vmServiceReponse.setStatus("SUCCESS");
			vmServiceReponse.setResponseObject(registrationKey);
			vmServiceReponse.setHttpStatus(HttpStatus.CREATED);
			registrationKey.setMessage("vCenter registration key generated successfully.");
		}
		// Only the success branch reaches this return, with the key as body and status 200.
		return new ResponseEntity<>(registrationKey, HttpStatus.OK);
	}

	/**
	 * Post API Request to Seed NDB Instance
	 *
	 * @param seedRequest body object with all the NDB info
	 * @return true if successful, otherwise false
	 */
	@PostMapping("/api/v1/ndb-seeding")
	public boolean postSeedAPIRequest(@RequestBody SeedRequest seedRequest){
		logger.debug("Inside VmRegistrationController intializeNDB method.");
		logger.debug("Request for Seed: {}", seedRequest.toString());
		// The service's boolean is the response body; a false result still gives a normal response
		// rather than an error status.
		return registrationService.postSeedApiNdbRequest(seedRequest);
	}
}
