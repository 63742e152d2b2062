package com.soltevo.vm.controller;

import com.soltevo.vm.domain.ProtectionData;
import com.soltevo.vm.exception.ProtectionFailedException;
import com.soltevo.vm.response.VMServiceResponse;
import com.soltevo.vm.service.ProtectionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST controller to protect registered vCenter virtual machines based on the
 * configured protection policy by user.
 *
 */
@CrossOrigin
@RestController
public class ProtectionController {

	private static final Logger logger = LoggerFactory.getLogger(ProtectionController.class);
	
	@Autowired
	private ProtectionService protectionService;
	
	/**
	 * This method is used to protect the virtual machine.
	 * 
	 * @param protectionData This object contains vm details, schedule, policy
	 *                       details.
	 * @return Response object with http response status
	 */
	@RequestMapping(value="/api/v1/vm-protection", method= RequestMethod.POST)
	public ResponseEntity<VMServiceResponse> initiateProtect(@RequestBody ProtectionData protectionData){
		logger.debug("Inside ProtectionController initiateProtect method."+ protectionData);
		VMServiceResponse protectResponse= new VMServiceResponse();
		try {

			// A false result and a ProtectionFailedException both map to FAILURE with HTTP 500.
			// Only the exception path appends a cause to the message. Other exceptions leave this
			// method uncaught.
			boolean isProtected = protectionService.initiateVmProtect(protectionData);
			if(isProtected) {
				logger.info("VM Protection initiated successfully.");
				protectResponse.setStatus("SUCCESS");
				protectResponse.setMessage("VM Protection initiated successfully.");
				protectResponse.setHttpStatus(HttpStatus.OK);

			}else {
				logger.error("VM Protection initiation failed.");
				protectResponse.setStatus("FAILURE");
				protectResponse.setMessage("VM Protection failed. ");
				protectResponse.setHttpStatus(HttpStatus.INTERNAL_SERVER_ERROR);
			}
		} catch (ProtectionFailedException e) {
			logger.error("VM Protection initiation failed.", e);
			protectResponse.setStatus("FAILURE");
			protectResponse.setMessage("VM Protection failed. "+e.getMessage());
			protectResponse.setHttpStatus(HttpStatus.INTERNAL_SERVER_ERROR);
		}
        // The entity's HTTP status is read back from the response body, so every branch above must
        // set it.
        return new ResponseEntity<>(protectResponse,protectResponse.getHttpStatus());
	}
}
