package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.service.RegistrationCheck;

import org.springframework.stereotype.Service;

@Service
public class RegistrationKeyCheck implements RegistrationCheck {

	@Override
	public boolean validate(RegistrationData registrationData) {
		// No registration key check is performed; always passes.
		return true;
	}

}
