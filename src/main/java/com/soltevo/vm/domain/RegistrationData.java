/*
 * Holds a registration operation's id, its parameters and its inbound and outbound queue names.
 */
package com.soltevo.vm.domain;

import lombok.Data;

@Data
public class RegistrationData {
    public static final long serialVersionUID = 1L;
    private String parameters;
    private String inboundQueueName;
    private String outBoundQueueName;
    private Long operationId;
}
