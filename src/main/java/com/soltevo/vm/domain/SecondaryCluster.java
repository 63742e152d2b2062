package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent a secondary cluster read from cluster-identity.
 */
@Data
public class SecondaryCluster {
    private String userName;
    private String password;
    /**
     * Whole release line with its build date, not just the version number.
     */
    private String version;
}
