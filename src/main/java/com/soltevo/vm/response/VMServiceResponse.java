package com.soltevo.vm.response;

import org.springframework.http.HttpStatus;

import lombok.Data;

/**
 * Response object returned by the VM management REST controllers.
 */
@Data
public class VMServiceResponse {
    /**
     * Tests expect "SUCCESS" with httpStatus OK, or "FAILURE" with 500.
     */
    private String status;
    private String message;
    private HttpStatus httpStatus;
    private Object responseObject;
}
