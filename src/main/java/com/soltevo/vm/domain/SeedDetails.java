package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent the seed details stored per secondary cluster.
 */
@Data
public class SeedDetails {
    private String vcUuid; // Vcenter uuid
    private String name;
    private String userName;
    private String password;
    private String serialNumber;
    private String protocol;
    private int timeOut;
    private String timeStamp;
    private String operationId;
    private String seedStatus;
}
