package com.soltevo.vm.domain;

import java.util.List;

import lombok.Data;

/**
 * Domain class holding the params for the seed VM request.
 * 
 */
@Data
public class SeedRequestParams {

    private List<StorageCredentials> storageCredentialList;
    private String vcUuid; // Vcenter uuid
}
