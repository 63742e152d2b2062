package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent the seed VM request.
 * 
 */
@Data
public class SeedRequest {

    /**
     * Both fields are null until set.
     */
    private String vcUuid; // Vcenter uuid
    private String proxyUuid;

}
