/*
 * Builds the XML text of a snapmirror-protect request from a list of paths plus a disk policy,
 * schedule and destination vserver, assembling the tree with NaElement and wrapping it in a netapp
 * root tag. The class keeps no state, so one Spring bean can serve every caller.
 */
package com.soltevo.commons.protection;

import java.util.List;

import netapp.manage.NaElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Generates the required zapi request for VM protection.
 *
 */
@Component
public class VMZapiRequestGenerator {
	
	private static final Logger logger = LoggerFactory.getLogger(VMZapiRequestGenerator.class);
	
	/**
	 * Creation of Snapmirror relationships for VM Protection
	 * @return the snapmirror-protect request wrapped in a netapp element
	 */

	public String generateCreateSnapmirrorZapiRequest(List<String> pathList,String diskPolicy,String diskSchedule,
													  String destinationVserver) {

		logger.trace("Inside generateCreateSnapmirrorZapiRequest");
		NaElement api = new NaElement(VMProtectionConstants.SNAPMIRROR_PROTECT);
		NaElement ele = new NaElement(VMProtectionConstants.PATH_LIST);
		// Each path becomes its own snapmirror-path child, in list order; an empty list still adds
		// an empty path-list element.
		for(int i=0;i<pathList.size();i++) {
			ele.addNewChild(VMProtectionConstants.SNAPMIRROR_PATH, pathList.get(i));
		}
		api.addChildElem(ele);
		api.addNewChild(VMProtectionConstants.DESTINATION_VOLUME_SUFFIX, VMProtectionConstants.UNDERSCORE + VMProtectionConstants.APP_NAME);
		api.addNewChild(VMProtectionConstants.POLICY,diskPolicy);
		api.addNewChild(VMProtectionConstants.SCHEDULE,diskSchedule);
		api.addNewChild(VMProtectionConstants.DESTINATION_VSERVER,destinationVserver);
		logger.trace("Generated Zapi:: generateCreateSnapmirrorZapiRequest:: "+api.toString());
		// The netapp root is added as plain text around the serialized element, not as an element.
		return "<netapp>"+api.toString()+"</netapp>";
	}
}
