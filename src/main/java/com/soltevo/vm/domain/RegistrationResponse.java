package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent the registration response.
 */
@Data
public class RegistrationResponse {

    /**
     * Primitive int, so it reads 0 when never set and can never be null.
     */
    private int operationId;
    private String vcUuid;

}
