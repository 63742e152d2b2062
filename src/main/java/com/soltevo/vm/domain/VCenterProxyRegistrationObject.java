/*
 * Plain data holder for registration details; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.soltevo.vm.domain;

import lombok.Data;

/*****************************************************************************
 * The Class VCenterProxyRegistrationObject.
 * 
 * It hold the Registration information bean
 *****************************************************************************/

@Data
public class VCenterProxyRegistrationObject {

    private String release;
    private String metaVersion;
    /**
     * Lombok names the accessors getVcUUID and setVcUUID.
     */
    private String vcUUID;
    private String vcName;
    private String ndbIP;

}
