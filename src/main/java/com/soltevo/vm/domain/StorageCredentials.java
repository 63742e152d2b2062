package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class holding the credentials of a secondary cluster for the seed request.
 */
@Data
public class StorageCredentials {
    private String name;
    private String userName;
    private String password;
    private String serialNumber;
    private String protocol;
    private int timeOut;
    private int portNumber;
    private boolean asup;
}
