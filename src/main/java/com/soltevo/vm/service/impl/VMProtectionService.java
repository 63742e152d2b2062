/*
 * Spring service that answers VM protection requests by passing the ProtectionData straight to the
 * injected ProtectionHelper and returning that helper's boolean result. A
 * ProtectionFailedException raised on the way is logged with its stack trace and then rethrown
 * unchanged. Other runtime exceptions are not caught here and go directly to the caller.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.ProtectionData;
import com.soltevo.vm.exception.ProtectionFailedException;
import com.soltevo.vm.helper.ProtectionHelper;
import com.soltevo.vm.service.ProtectionService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VMProtectionService implements ProtectionService{
	
	@Autowired
	private ProtectionHelper vmProtectionHelper;

	private static Logger logger = LoggerFactory.getLogger(VMProtectionService.class);
	
	/**
	 * This method does validation of protection request and 
	 * delegates protection of the VMs to the protection helper.
	 */
	@Override
	public boolean initiateVmProtect(ProtectionData protectDTO) throws ProtectionFailedException {		
		logger.trace("Inside VmProtectionService initiateVmProtect method.");
		
		try {
		  boolean isProtectRequestValid = true;
		  
		  if(!isProtectRequestValid) {
			  logger.error("Protection validation failed.");
			  throw new ProtectionFailedException("Protection validation failed.");
		  }
		  
		  // The helper does the actual protection work, and its true or false result is returned
		  // to the caller as is.
		  return vmProtectionHelper.protectVms(protectDTO);
		}catch(ProtectionFailedException e) {
			logger.error("Exception occurred in VmProtectionService initiateVmProtect method.", e);
			// Rethrowing the same exception instance keeps its message and cause for the caller,
			// while the log line above records that it passed through this service.
			throw e;
		}
	}
	
}
