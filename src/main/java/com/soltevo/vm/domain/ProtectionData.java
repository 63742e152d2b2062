/*
 * Carries a request to protect a list of VMs for one tenant, with separate disk and cloud policy,
 * schedule and destination settings.
 */
package com.soltevo.vm.domain;

import java.util.List;

import lombok.Data;

@Data
public class ProtectionData {
    private List<VMInfo> vmsToProtect;
    private String tenantId;
    private String diskPolicy;
    private String diskDestination;
    private String diskSchedule;
    private String cloudPolicy;
    private String cloudSchedule;
    private String cloudDestination;
    private String secondaryClusterUuid;
}
