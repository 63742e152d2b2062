package com.soltevo.vm.controller;

import com.soltevo.vm.domain.VMGetRequestObj;
import com.soltevo.vm.service.VMDiscoveryService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST controller to discover the virtual machines of a registered vCenter.
 */
@CrossOrigin
@RestController
public class VMDiscoveryController {

	private static final Logger logger = LoggerFactory.getLogger(VMDiscoveryController.class);

	@Autowired
	private VMDiscoveryService vmDiscoveryService;

	/**
	 * Post the VM list request to the NDB of the vCenter
	 *
	 * @param vmGetRequestObj vCenter, proxy and number of VMs
	 * @return true if successful, otherwise false
	 */
	@PostMapping("/api/v1/vm-discovery")
	public boolean initiateGetVmList(@RequestBody VMGetRequestObj vmGetRequestObj) {
		logger.debug("Inside VMDiscoveryController initiateGetVmList method.");
		return vmDiscoveryService.initiateGetVmList(vmGetRequestObj);
	}
}
