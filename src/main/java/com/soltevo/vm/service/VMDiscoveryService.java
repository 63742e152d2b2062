/*
 * Declares one operation that starts fetching a VM list from a request object.
 */
package com.soltevo.vm.service;

import com.soltevo.vm.domain.VMGetRequestObj;

public interface VMDiscoveryService {
    boolean initiateGetVmList(VMGetRequestObj requestObj);
}
