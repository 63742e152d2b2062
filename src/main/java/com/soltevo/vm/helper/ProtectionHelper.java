package com.soltevo.vm.helper;

import com.soltevo.commons.protection.VMProtectionConstants;
import com.soltevo.commons.protection.VMZapiRequestGenerator;
import com.soltevo.vm.domain.NDBObjectDB;
import com.soltevo.vm.domain.ProtectionData;
import com.soltevo.vm.domain.VMInfo;
import com.soltevo.vm.exception.InvalidArgumentException;
import com.soltevo.vm.exception.ProtectionFailedException;
import com.soltevo.vm.repository.RegistrationRepository;
import com.soltevo.vm.util.VMCommonUtility;
import com.soltevo.vm.util.VMConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Builds one SnapMirror protect request covering every VM in a ProtectionData and posts it to the
 * queue of the first VM's proxy.
 */
@Component
public class ProtectionHelper {

    private static Logger logger = LoggerFactory.getLogger(ProtectionHelper.class);

    @Autowired
    private VMZapiRequestGenerator vmZapiRequestGenerator;

    @Autowired
    private VMCommonUtility commonUtility;

    @Autowired
    private RegistrationRepository registrationRepository;

    @Autowired
    private NDBHelper ndbHelper;

    @Autowired
    private RESTRequestGenerator restRequestGenerator;

    @Autowired
    private VMMessageQueueServiceHelper messageQueueServiceHelper;

    /*
     * Performs createVmProtectList operation of a VM protect request.
     *
     * @param vmProtectRequestDTO
     * 
     * @return true when the request was processed; failures are thrown as
     * ProtectionFailedException
     */
    public boolean protectVms(ProtectionData vmProtectRequestDTO) throws ProtectionFailedException {
	logger.info("Inside VmProtectionHelper protectVms method.");
	// Any failure other than ProtectionFailedException is wrapped, so callers only ever see that
	// type. The method never returns false.
	try {
	    createVmProtectListInBatches(vmProtectRequestDTO);

	} catch (ProtectionFailedException e) {
	    logger.error("ProtectionFailedException occurred in VmProtectionHelper initiateVmProtect method.", e);
	    throw e;
	} catch (Exception e) {
	    logger.error("Exception occurred in VmProtectionHelper protectVms method.", e);
	    throw new ProtectionFailedException("Exception in protectVms", e);
	}
	return true;
    }

    /*
     * Sends the VM protect request in batches
     * @param protectData: POJO request object from which VM & policy
     * details are retrieved
     */
    private void createVmProtectListInBatches(ProtectionData protectData) throws ProtectionFailedException {

	logger.info("Inside VmProtectionHelper createVmProtectListInBatches method.");

	sendVmProtectZapiRequestInBatches(protectData);
    }

    /**
     * Get path for vcuuid particular to ndb which has the corresponding
     * vcuuids virtual machines
     * 
     * @param vmList
     * @param ndbMap
     * @return
     * @throws InvalidArgumentException
     */
    public List<String> preparePathListForVmProtection(List<VMInfo> vmList, Map<String, String> ndbMap) throws InvalidArgumentException {
	// A null or empty VM list or NDB map is rejected before any path is built.
	if (CollectionUtils.isEmpty(vmList) || null == ndbMap || ndbMap.isEmpty()) {
	    throw new InvalidArgumentException("Invalid Vm List or NDB details to prepare Snapmirror Path");
	}
	List<String> pathList = getVMPathListwithNdbIp(vmList, ndbMap);

	return pathList;
    }

    /**
     * This method will return List of String containing NdbIp and vmName
     * 
     * @param vmList
     * @param ndbMap
     * @return String containing NdbIp and vmName
     * @throws InvalidArgumentException
     */
    private List<String> getVMPathListwithNdbIp(List<VMInfo> vmList, Map<String, String> ndbMap) throws InvalidArgumentException {

	List<String> pathList = new ArrayList<String>();

	for (int i = 0; i < vmList.size(); i++) {
	    // Every VM's vcuuid must have an NDB entry. One missing entry fails the whole list, so a
	    // partial list is never returned.
	    if (!ndbMap.containsKey(vmList.get(i).getVcuuid())) {
		throw new InvalidArgumentException("Unable to fetch NDB IP for the given VMs");
	    }
	    String ndbIp = ndbMap.get(vmList.get(i).getVcuuid());
	    String vmName = vmList.get(i).getVmname();
	    if (!commonUtility.validateIpAddress(ndbIp)) {
		throw new InvalidArgumentException("Invalid format for IP Address");
	    }
	    // Paths keep the order of vmList.
	    pathList.add(getVmProtectPathString(ndbIp, vmName));
	}
	return pathList;
    }

    /**
     * @param ndbIp
     * @param vmName
     * @return string ndbIp:/vm/vmName
     */
    private String getVmProtectPathString(String ndbIp, String vmName) {
	StringBuilder path = new StringBuilder();
	path.append(ndbIp).append(VMConstants.COLON).append("/vm/").append(vmName);
	return path.toString();
    }

    /**
     * This method will generate ndbip vm name mapping and will send vm protect
     * protection request on queue
     * 
     * @param vmProtectRequestDTOCopy
     * @throws ProtectionFailedException
     */
    private void sendVmProtectZapiRequestInBatches(ProtectionData vmProtectRequestDTOCopy) throws ProtectionFailedException {

	// One id is used as the operationId of every history record and of the queued message, which
	// links them together.
	long batchId = commonUtility.randomNumberGeneratorForOperationId();

	try {

	    Map<String, String> ndbMap = new HashMap<String, String>();
	    // This must run before the path list is built, because it fills ndbMap. History records
	    // are written for every VM before any path is checked, so a later failure leaves them
	    // stored.
	    insertSnapmirrorDetailsPerVm(vmProtectRequestDTOCopy, batchId, ndbMap);
	    List<String> pathList = preparePathListForVmProtection(vmProtectRequestDTOCopy.getVmsToProtect(), ndbMap);

	    if (pathList.size() <= 0) {
		throw new ProtectionFailedException("Invalid Path List");
	    }

	    String zapiXMLRequest = vmZapiRequestGenerator.generateCreateSnapmirrorZapiRequest(pathList, vmProtectRequestDTOCopy.getDiskPolicy(), vmProtectRequestDTOCopy.getDiskSchedule(),
		    vmProtectRequestDTOCopy.getDiskDestination());

	    putProtectBatchRequestOnQueue(vmProtectRequestDTOCopy, batchId, zapiXMLRequest);

	} catch (Exception e) {
	    throw new ProtectionFailedException(e.getMessage());
	}
    }

    /**
     * This method will Put VmProtectRequest on the queue in a batch
     * 
     * @param vmProtectRequestDTOCopy
     * @param batchId
     * @param zapiXMLRequest
     * @throws Exception
     */
    private void putProtectBatchRequestOnQueue(ProtectionData vmProtectRequestDTOCopy, long batchId, String zapiXMLRequest) throws Exception {
	// operationId must be set, because generateQueueRequestMessage fails without it.
	HashMap<String, Object> protectRequestMap = ndbHelper.prepareNdbRequestMap(VMProtectionConstants.SNAPMIRROR_PROTECT);
	protectRequestMap.put("operationId", batchId);
	protectRequestMap.put("parameters", zapiXMLRequest);
	String protectRequest = restRequestGenerator.generateQueueRequestMessage(protectRequestMap);
	// The whole batch goes to the first VM's proxy queue. The list is non-empty here because path
	// preparation rejects an empty one.
	String proxyUuid = vmProtectRequestDTOCopy.getVmsToProtect().get(0).getProxyuuid();
	// A false reply becomes an exception. Transport errors already arrive as VMManagementException
	// and are wrapped by the caller.
	if (!messageQueueServiceHelper.postMessage(proxyUuid, protectRequest)) {
	    throw new ProtectionFailedException("Failed to put VM protect request on queue");
	}
    }

    /**
     * This method will Insert VM details like SnapMirror ID, operation Id, vmUuid
     * 
     * @param vmProtectRequestDTO
     * @param operationId
     * @param ndbMap
     */
    private void insertSnapmirrorDetailsPerVm(ProtectionData vmProtectRequestDTO, long operationId,Map<String,String> ndbMap) throws IOException {
	for (VMInfo vm : vmProtectRequestDTO.getVmsToProtect()) {
	    // Only the first registered NDB's proxy IP is used. A vcuuid with no record gets no map
	    // entry, which later fails path preparation.
	    List<NDBObjectDB> ndbList = registrationRepository.retrieveDocsByVcUuid(vm.getVcuuid());
	    if (CollectionUtils.isNotEmpty(ndbList)) {
		ndbMap.put(vm.getVcuuid(), ndbList.get(0).getProxyIPAddress());
	    }
	    Map<String, Object> snapmirrorDetails = new HashMap<String, Object>();
	    snapmirrorDetails.put("operationId", operationId);
	    snapmirrorDetails.put("vmUUID", vm.getVmUUID());
	    snapmirrorDetails.put("vmname", vm.getVmname());
	    snapmirrorDetails.put("vcuuid", vm.getVcuuid());
	    registrationRepository.saveSnapmirrorHistory(VMConstants.SNAPMIRROR_HISTORY_INDEX_NAME, VMConstants.SNAPMIRROR_HISTORY_TYPE_NAME, snapmirrorDetails);
	}
    }

}
