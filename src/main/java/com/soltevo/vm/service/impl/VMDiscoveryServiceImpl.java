/*
 * Starts VM discovery in three steps: it builds a get-VM-list request map from the request's
 * vCenter UUID and count, serializes the map into a queue message, and posts that message to the
 * queue of the request's proxy UUID. The outcome is reported twice, as the boolean return value
 * and as an alert through VMCommonUtility.postVmAlerts. A successful post raises an info alert. A
 * rejected post or any exception raises an error alert. An empty request map returns false with no
 * alert at all.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.VMGetRequestObj;
import com.soltevo.vm.helper.RESTRequestGenerator;
import com.soltevo.vm.helper.VMDiscoveryHelper;
import com.soltevo.vm.helper.VMMessageQueueServiceHelper;
import com.soltevo.vm.service.VMDiscoveryService;
import com.soltevo.vm.util.AlertsAndMessageConstants;
import com.soltevo.vm.util.VMCommonUtility;
import com.soltevo.vm.util.VMConstants;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class VMDiscoveryServiceImpl implements VMDiscoveryService {

	private static final Logger logger = LoggerFactory.getLogger(VMDiscoveryServiceImpl.class);

	@Autowired
	private RESTRequestGenerator restRequestGenerator;

	@Autowired
	private VMDiscoveryHelper vmDiscoveryHelper;

	@Autowired
	private VMCommonUtility vMCommonUtility;

	@Autowired
	private VMMessageQueueServiceHelper vMMessageQueueServiceHelper;


	/**
	 * This method initiates VmGetList api request to NDB.
	 */
	@Override
	public boolean initiateGetVmList(VMGetRequestObj vmGetRequestObj) {
		logger.debug("Inside VMDiscoveryServiceImpl initiateGetVmList method.");
		try {
			HashMap<String, Object> vmGetListRequestMap = vmDiscoveryHelper.prepareVmGetListRequestMap(vmGetRequestObj.getVcUuid(), vmGetRequestObj.getCount(),VMConstants.VM_DISCOVERY_OPERATION_NAME);
			// CollectionUtils.isEmpty is true for both a null map and an empty map, so either case
			// counts as a failed build and returns quietly, unlike the later failures, which raise
			// alerts.
			if (CollectionUtils.isEmpty(vmGetListRequestMap)) {
				return false;
			}
			String vmGetListRequestStr = restRequestGenerator.generateQueueRequestMessage(vmGetListRequestMap);
			// The proxy UUID chooses the queue the message is posted to, and a false result means
			// the message was not posted.
			boolean vmGetListPostMsgFlag = vMMessageQueueServiceHelper.postMessage(vmGetRequestObj.getProxyUuid(), vmGetListRequestStr);
			if (vmGetListPostMsgFlag == false) {
				logger.error("Post getVmListRequest to queue failed.Failed to initiate GetVmList request.");
				String message=AlertsAndMessageConstants.VM_DISCOVERY_MSG_1;
				// The same text is passed as failure reason, message and short message, and with a
				// false result postVmAlerts only reads the failure reason.
				vMCommonUtility.postVmAlerts(Boolean.FALSE, message,VMConstants.VM_DISCOVERY,message,message);
				return false;
			}
			String message=AlertsAndMessageConstants.VM_DISCOVERY_MSG_2;
			// This alert call is inside the try, so if it throws, the catch below posts a failure
			// alert and the method returns false even though the message was already posted.
			vMCommonUtility.postVmAlerts(Boolean.TRUE, message,VMConstants.VM_DISCOVERY,message,message);
			return true;
		} catch (Exception e) {
			// Any exception from building, serializing or posting ends the same way as a rejected
			// post, including a NullPointerException from a null vmGetRequestObj.
			logger.error("Exception occurred in initiateGetVmList method.", e);
			logger.error("Failed to initiate GetVmList request.");
			String message=AlertsAndMessageConstants.VM_DISCOVERY_MSG_1;
			vMCommonUtility.postVmAlerts(Boolean.FALSE, message,VMConstants.VM_DISCOVERY,message,message);
			return false;
		}
	}
}
