/*
 * Declares a single operation that starts protecting a VM from ProtectionData, returning a
 * boolean.
 */
package com.soltevo.vm.service;

import com.soltevo.vm.domain.ProtectionData;
import com.soltevo.vm.exception.ProtectionFailedException;

public interface ProtectionService {
    boolean initiateVmProtect(ProtectionData protectionData) throws ProtectionFailedException;
}
