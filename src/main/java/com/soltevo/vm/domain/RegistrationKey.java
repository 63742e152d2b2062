/*
 * Records a registration key issued for a proxy, with its queue names, creation and expiry
 * timestamps, a message and a download link.
 */
package com.soltevo.vm.domain;

import java.sql.Timestamp;
import java.util.UUID;

import lombok.Data;

@Data
public class RegistrationKey {
    private UUID id;
    private String registrationKey;
    private String proxyUuid;
    private String inBoundQueue;
    private String outBoundQueue;
    private Timestamp createdDate;
    private Timestamp expiryDate;
    private String message;
    private String downloadLink;
}
