package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent the request to get VM details.
 */
@Data
public class VMGetRequestObj {

    private String vcUuid; // Vcenter uuid
    private String tag;
    /**
     * Primitive long, so an unset count reads 0.
     */
    private long count;
    /**
     * Kept as a String, so no boolean conversion happens here.
     */
    private String includeVmConfig;
    private String proxyUuid;

}
