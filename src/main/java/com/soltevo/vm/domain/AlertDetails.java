package com.soltevo.vm.domain;

import lombok.Data;

/**
 * Domain class to represent an alert sent to the audit and logging service.
 */
@Data
public class AlertDetails {
    private String logType;
    private String message;
    private String shortMessage;
    private String operation;
    private String serviceName;
    private String action;
}
