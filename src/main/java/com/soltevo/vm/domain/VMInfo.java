/*
 * Mutable bean of per-VM details, all strings except the datastore list; Lombok @Data supplies
 * accessors and value-based equality.
 */
package com.soltevo.vm.domain;

import java.util.List;

import lombok.Data;

/*
 * Domain class to represent the VM Information
 *  
 */

@Data
public class VMInfo {

    private String vcentre;
    private String vmstatus;
    private String tenantid;
    private String vmname;
    /**
     * Only non-string field; stays null until set.
     */
    private List<DatastoreInfo> datastore;
    private String vmTools;
    private String vcuuid;
    private String proxyuuid;
    private String ipaddress;
    private String vmUUID;
    private String lastRefreshedTime;
	private String vmConfig;	

}
