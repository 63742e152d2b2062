/*
 * Plain data holder for an object store and its container, tied to a cluster, server and tenant;
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.soltevo.vm.domain;

import lombok.Data;

@Data
public class ObjectStore {
    private String id;
    private String clusterUuid;
    private String server;
    private String objectStoreCreateStatus;
    private String secretKeyForSqs;
    private String accessKeyForSqs;
    private String providerType;
    private String objectStoreName;
    private String containerName;
    private String tenantId;
    private String vserver;
    private String region;
    private String containerSize;
}
