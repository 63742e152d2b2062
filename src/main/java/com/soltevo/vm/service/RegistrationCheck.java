package com.soltevo.vm.service;

import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.exception.VMManagementException;

import java.io.IOException;

/**
 * This interface declares methods related to service dependency check during registration
 * with VM admin
 */
public interface RegistrationCheck {

    /**
     * This method checks the connectivity of various services which VM admin depend on
     * to perform the registration
     * @param registrationData
     *  This parameter is passed from the registration API
     * @return
     * @throws IOException
     * @throws VMManagementException
     */
    public boolean validate(RegistrationData registrationData) throws IOException,
    VMManagementException;
}
