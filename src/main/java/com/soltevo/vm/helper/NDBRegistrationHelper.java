/*
 * Sets up NDB registration. createQueuePair makes an inbound and an outbound queue named with one
 * shared random number. generateRegistrationKey packs their URLs, the queue type and decrypted
 * messaging credentials into an encoded key with a new proxy UUID and an expiry.
 * updateProxyUuidToQueues writes a proxy UUID onto both stored queue rows, which must already
 * exist. generateNdbObject turns a registration payload into an Ndb that still needs
 * authentication. The seed methods build one credential per secondary cluster, map the credentials
 * back to SeedDetails and save them. No mutable state is shared, only injected configuration and
 * services.
 */
package com.soltevo.vm.helper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltevo.vm.domain.NDBQueueInfo;
import com.soltevo.vm.domain.Ndb;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.SecondaryCluster;
import com.soltevo.vm.domain.SeedDetails;
import com.soltevo.vm.domain.SeedRequest;
import com.soltevo.vm.domain.SeedRequestParams;
import com.soltevo.vm.domain.StorageCredentials;
import com.soltevo.vm.domain.VCenterProxyRegistrationObject;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.repository.RegistrationRepository;
import com.soltevo.vm.service.RegistrationCheck;
import com.soltevo.vm.util.VMAesEncrytionDecrytion;
import com.soltevo.vm.util.VMCommonUtility;
import com.soltevo.vm.util.VMConstants;
import com.soltevo.vm.util.VMSystemMaps;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 
 * Abstraction for registration of
 * NDB VMs.
 */

@Component
public class NDBRegistrationHelper {

	private static final Logger logger = LoggerFactory.getLogger(NDBRegistrationHelper.class);

	@Autowired
	private RegistrationRepository registrationRepository;
	
	@Autowired
	private VMCommonUtility vMCommonUtility;

	@Autowired
	private VMMessageQueueServiceHelper vMMessageQueueServiceHelper;

	@Autowired
	private VMAesEncrytionDecrytion vMAesEncrytionDecrytion;
	
	@Autowired
	private VMSystemMaps vMSystemMaps;

	/**
	 * Comma-separated region list. It is compared by exact match with region to decide whether
	 * queue names get the ".fifo" suffix.
	 */
	@Value("${sqs.fifo.supported.reg}")
	private String sqsFifoSupportedRegions;

	@Value("${region}")
	private String region;

	/**
	 * When true, the key suffix names emulQueue instead of fifoQueue. It changes only the queue
	 * type written into the key, not how queues are created here.
	 */
	@Value("${mockSQS}")
	private boolean mockSQS;
	
	@Value("${aws.queue.fifo}")
	private String fifoQueue;
	
	@Value("${aws.queue.emul}")
	private String emulQueue;

	/**
	 * Fallback values for getKeyByName, used only when the configuration map has no non-empty
	 * entry under the same name; like the map values, they go through decrypt.
	 */
	@Value("${accessKeyForSqs}")
	private String accessKey;
	
	@Value("${secretKeyForSqs}")
	private String secretKey;
	
	/**
	 * Written in readable form at the head of every registration key, before the encoded suffix.
	 */
	@Value("${cro.api.version.ontap.patch}")
	private String croVersionForOntapPatch;

	/**
	 * This will create inbound and outbound queue for
	 * NDB registration.
	 *
	 * @return queue details
	 * @throws VMManagementException
	 */
	public Map<String, String> createQueuePair() throws VMManagementException{

		logger.info("Inside NDBRegistrationHelper createQueuePair method.");
		Map<String,String> queueDetailsMap = new HashMap<>();

		try {

			String randomNumber = vMCommonUtility.randomNumberGenerator();

			// A blank random number skips queue creation entirely, which leaves the map empty so
			// the size check below throws.
			if(StringUtils.isNotBlank(randomNumber)) {
				String inBoundQueueName = "CROProxy2CRO_"+randomNumber;
				String outBoundQueueName = "CRO2CROProxy_"+randomNumber;

				// With random number 42 and the region in the list, the names become
				// CROProxy2CRO_42.fifo and CRO2CROProxy_42.fifo, so both queues of a pair carry
				// the same number.
				if(getFifoSupportedRegionsList().contains(region)) {
					inBoundQueueName += ".fifo";
					outBoundQueueName += ".fifo";
				}
				// Both queues are requested even if the first returns a blank URL. The map is
				// filled only when both URLs are non-blank, so a half-created pair never reaches
				// the caller.
				String inBoundQueueUrl = vMMessageQueueServiceHelper.createQueue("1", inBoundQueueName,"inBoundQueue");
				String outBoundQueueUrl = vMMessageQueueServiceHelper.createQueue("1", outBoundQueueName,"outBoundQueue");

				if(StringUtils.isNotBlank(inBoundQueueUrl) && StringUtils.isNotBlank(outBoundQueueUrl)) {
					logger.info("Queues created successfully.");
					queueDetailsMap.put("inBoundQueue", inBoundQueueUrl);
					queueDetailsMap.put("outBoundQueue", outBoundQueueUrl);
				} else {
					if(StringUtils.isBlank(inBoundQueueUrl)) {
						logger.error("Failed to create InBoundQueue as queue URL is empty.");
					}
					if(StringUtils.isBlank(outBoundQueueUrl)) {
						logger.error("Failed to create OutBoundQueue as queue URL is empty.");
					}

				}
			}

			// Compared with VMConstants.QUEUE_MAP_SIZE; the map built above holds either no
			// entries or exactly two.
			if(CollectionUtils.isEmpty(queueDetailsMap) || queueDetailsMap.size() != VMConstants.QUEUE_MAP_SIZE) {
				logger.error("Failed to create queue pair and hence vm registration key cannot be generated.");
				String message = "Queue channels not found.Queue channels should be created for VM registration.";
				vMCommonUtility.postVmAlerts(Boolean.FALSE, message, "VM Registration",message,message);
				throw new VMManagementException("NDB registration failed.Queue channels not created.");
			}

		} catch (VMManagementException e) {
			// Also catches the exception thrown just above. A failed size check therefore posts
			// two alerts, and the caller always receives this second message with no cause
			// attached.
			logger.error("Error occurred in NDBRegistrationHelper createQueuePair method.",e);
			String message = "Failed to create Queue channels.";
			vMCommonUtility.postVmAlerts(Boolean.FALSE, message, "VM Registration",message,message);
			throw new VMManagementException("Failed to create queue pair for VM Registration.");
		}

		return queueDetailsMap;
	}

	/**
	 * This method will return the list of regions which support
	 * FIFO queue.
	 * 
	 * @return fifo supported regions list
	 */
	private List<String> getFifoSupportedRegionsList(){

		logger.debug("Inside NDBRegistrationHelper getFofoSupportedRegionsList method.");
		// The split does no trimming, so a property written as "a, b" yields " b", which never
		// equals region.
		return Arrays.asList(sqsFifoSupportedRegions.split(","));
	}

	/**
	 * It will create the suffix of VM Registration key
	 * dynamically.
	 * 
	 * 
	 * @param queueDetailsMap
	 * @return vmRegistrationKeySuffix
	 */
	private String createVmRegistrationKeySuffix(Map<String, String> queueDetailsMap){

		logger.info("Inside NDBRegistrationHelper createVmRegistrationKeySuffix method.");
		StringBuilder vmRegistrationKeySuffixBuilder = new StringBuilder();

		String queueType = null;

		// mockSQS chooses the emulated queue name; otherwise the FIFO queue property goes into the
		// key.
		if(mockSQS) {
			queueType= emulQueue;
		} else {
			//Fifo Queue by default
			queueType= fifoQueue;
		}
		
		logger.info("Queue type used : "+queueType);

		// Produces ##type##::##inbound##::##outbound##::##access##::##secret##, each field fenced
		// by ## and fields separated by two colons; a missing map entry is appended as the text
		// "null".
		vmRegistrationKeySuffixBuilder.
		append("##").
		append(queueType).
		append("##").
		append(":").
		append(":").
		append("##").
		append(queueDetailsMap.get("inBoundQueue")).
		append("##").
		append(":").
		append(":").
		append("##").
		append(queueDetailsMap.get("outBoundQueue")).
		append("##").
		append(":").
		append(":").
		append("##").
		append(getKeyByName("accessKeyForSqs")).
		append("##").
		append(":").
		append(":").
		append("##").
		append(getKeyByName("secretKeyForSqs")).
		append("##");
		
		return vmRegistrationKeySuffixBuilder.toString();
	}

	/**
	 * Returns the encoded string.
	 * 
	 * @param vmRegistrationKeySuffix
	 * @return encoded key
	 */
	private String getEncodedVmRegistrationKeySuffix(String vmRegistrationKeySuffix) {
		
		logger.info("Inside NDBRegistrationHelper getEncodedVmRegistrationKeySuffix method.");
		// The encoding itself is done by VMCommonUtility.getEncodedKey; this wrapper adds only
		// logging.
		return vMCommonUtility.getEncodedKey(vmRegistrationKeySuffix);
	}

	/**
	 * Returns the key value based on the key name provided
	 * @param keyName
	 * @return key value
	 */
	private String getKeyByName( String keyName){
		
		logger.info("Inside NDBRegistrationHelper getKeyByName method.");
		String key = "";
		// A non-empty value in the system configuration map takes precedence; otherwise the
		// injected property is used. Any name other than the two handled leaves key as an empty
		// string.
		if (!vMSystemMaps.getConfigurationMap().containsKey(keyName) || StringUtils.isEmpty(vMSystemMaps.getConfigurationMap().get(keyName)) ){
			if(keyName.equals("accessKeyForSqs")) {
				key = accessKey;
			} else if( keyName.equals("secretKeyForSqs")) {
				key = secretKey;
			} 
		}else {
			key = vMSystemMaps.getConfigurationMap().get(keyName);
		}

		// Both sources hold encrypted values, so this returns the decrypted credential that
		// createVmRegistrationKeySuffix writes into the suffix.
		return vMAesEncrytionDecrytion.decrypt(key);
	}
	
	/**
	 * Generates the VM Registration Key from the
	 * queue details.
	 * 
	 * @param queueDetailsMap
	 * @return vmRegistrationKey
	 * @throws VMManagementException
	 */
	public RegistrationKey generateRegistrationKey(Map<String,String> queueDetailsMap) throws VMManagementException{
		
		logger.info("Inside NDBRegistrationHelper generateRegistrationKey method.");

		try {
			
			// Expects a map like the one from createQueuePair, with inBoundQueue and outBoundQueue
			// entries. The same URLs are also stored on the returned key.
			String vmRegistrationKeySuffix = createVmRegistrationKeySuffix(queueDetailsMap);
			String encodedVmRegistrationKeySuffix = getEncodedVmRegistrationKeySuffix(vmRegistrationKeySuffix);

			/*
			 * Version and suffix
			 */

			StringBuilder vmRegistrationKeyBuilder = new StringBuilder();
			// The final key is "##", the version, "##::", then the encoded suffix, so only the
			// version part stays readable.
			vmRegistrationKeyBuilder.append("##").
			append(croVersionForOntapPatch).
			append("##").
			append(":").append(":").
			append(encodedVmRegistrationKeySuffix);

			RegistrationKey registrationKey = new RegistrationKey();
			// Record id and proxy UUID are two independent random values, not copies of each
			// other.
			registrationKey.setId(UUID.randomUUID());
			registrationKey.setRegistrationKey(vmRegistrationKeyBuilder.toString());
			registrationKey.setInBoundQueue(queueDetailsMap.get("inBoundQueue"));
			registrationKey.setOutBoundQueue(queueDetailsMap.get("outBoundQueue"));
			// Created and expiry times come from separate clock reads, so expiry can land a few
			// milliseconds after created plus REG_KEY_VALIDITY_MS.
			registrationKey.setCreatedDate(new Timestamp((new Date()).getTime()));
			// key expires after 24 hours
			registrationKey.setExpiryDate(new Timestamp((new Date()).getTime() + VMConstants.REG_KEY_VALIDITY_MS));
			registrationKey.setProxyUuid(UUID.randomUUID().toString());
			return registrationKey;


		} catch (Exception e) {
			// Any exception, including a failure while decrypting or encoding, becomes a
			// VMManagementException without the original cause after an alert is posted; this log
			// line also leaves out the exception.
			logger.error("Error occurred in NDBRegistrationHelper generateRegistrationKey method.");
			String message = "Failed to create vCenter Registration Key.";
			vMCommonUtility.postVmAlerts(Boolean.FALSE, message, "VM Registration",message,message);
			throw new VMManagementException("Failed to create VM Registration Key.");
		}


	}
	
	/**
	 * This will perform all the validations need
	 * step by step.
	 * 
	 * @param registrationChecks
	 * @throws IOException
	 * @throws VMManagementException
	 */
	public void  validateRegistrationChecks(List<RegistrationCheck> registrationChecks) throws IOException, VMManagementException {

		logger.info("Inside NDBRegistrationHelper validateRegistrationChecks method.");

		// Checks run in list order, each given a null argument. The first one that throws stops
		// the rest, and an empty list passes without doing anything.
		for (RegistrationCheck registrationCheck : registrationChecks){
			registrationCheck.validate(null);
		}
	}
	
	/**
	 * This method will update the proxyUuid in the queue-info table.
	 * 
	 * @param inboundQueueUrl
	 * @param outboundQueueUrl
	 * @param proxyUuid
	 * @throws IOException
	 * @throws VMManagementException
	 */
	public void updateProxyUuidToQueues(String inboundQueueUrl, String outboundQueueUrl, String proxyUuid) throws IOException, VMManagementException {

		logger.info("Inside NDBRegistrationHelper updateProxyUuidToQueues method.");

		// The inbound row is updated and saved before the outbound lookup. A failure on the
		// outbound side leaves the inbound row already holding the new proxyUuid. Only the first
		// row found for each name is changed.
		List<NDBQueueInfo> queueList = getQueueByName(inboundQueueUrl);
		NDBQueueInfo nDBQueueInfo = queueList.get(0);
		nDBQueueInfo.setProxyUuid(proxyUuid);

		boolean queueUpdateFlag = registrationRepository.updateQueue( "queue", "queue-info",nDBQueueInfo);

		if(!queueUpdateFlag) {
			logger.error("failed to update proxyuuid to queue.");
			throw new VMManagementException("Failed to update proxyUuid to inbound queue.");
		}

		queueList.clear();

		queueList = getQueueByName(outboundQueueUrl);
		nDBQueueInfo = queueList.get(0);
		nDBQueueInfo.setProxyUuid(proxyUuid);

		queueUpdateFlag = registrationRepository.updateQueue( "queue", "queue-info",nDBQueueInfo);

		if(!queueUpdateFlag) {
			logger.error("failed to update proxyuuid to queue.");
			throw new VMManagementException("Failed to update proxyUuid to outbound queue.");
		}
	}

	/**
	 * Retrieves the queue details based on queue name
	 * 
	 * @param queueUrl
	 * @return queue details
	 * @throws VMManagementException
	 * @throws IOException
	 */
	private List<NDBQueueInfo> getQueueByName(String queueUrl) throws VMManagementException, IOException {

		logger.info("Inside NDBRegistrationHelper getQueueByName method.");

		// Keeps the text after the last slash as the queue name: a URL ending in
		// /123/CRO2CROProxy_42.fifo gives CRO2CROProxy_42.fifo. String.split drops trailing empty
		// parts, so a trailing slash yields the segment before it, and a URL with no slash is used
		// whole.
		String [] queueUrlArray = queueUrl.split("/");
		logger.debug("Queue name : "+queueUrlArray[queueUrlArray.length-1]);
		List<NDBQueueInfo> queueList = registrationRepository.getQueueByName(queueUrlArray[queueUrlArray.length-1]);
		// A null or empty result throws, so callers can rely on index 0 existing.
		if(CollectionUtils.isEmpty(queueList)) {
			logger.error("Queue details not found for queue : "+queueUrlArray[queueUrlArray.length-1]);
			throw new VMManagementException("Queue does not exist.Failed to update proxyUuid to queue");
		}

		return queueList;
	}
	
	/**
	 * Creates the Ndb object with the details provided by NDB.
	 * 
	 * @param registrationData
	 * @return Ndb object
	 */
	public Ndb generateNdbObject(RegistrationData registrationData) {

		logger.debug("Inside NDBRegistrationService generateNdbObject method.");

		Ndb ndb = new Ndb();
		try {

			if (registrationData != null) {

				ObjectMapper mapper = new ObjectMapper();
				// The parameters string is read as JSON into VCenterProxyRegistrationObject; a
				// parse failure falls into the catch below and makes the method return null.
				VCenterProxyRegistrationObject ndbParam = mapper.readValue(registrationData.getParameters(),
						VCenterProxyRegistrationObject.class);
				ndb.setIpAddress(ndbParam.getNdbIP());
				ndb.setNdbVersion(ndbParam.getRelease());
				ndb.setVcUuid(ndbParam.getVcUUID());
				ndb.setVCenterFQDN(ndbParam.getVcName());
				ndb.setMetaVersion(ndbParam.getMetaVersion());
				ndb.setInBoundChannel(registrationData.getInboundQueueName());
				ndb.setOutBoundChannel(registrationData.getOutBoundQueueName());
				ndb.setOperationId(registrationData.getOperationId());
			}

			//update the userName password
			ndb.setUserName(" ");
			ndb.setPassword(" ");
			ndb.setAuthenticationStatus("NDB_NEED_AUTH");
			//update the proxyUuid from the resource
			if(registrationData!=null){
				// The proxy UUID comes from the first queue-info row for the inbound queue name;
				// with no row, or a null first row, it stays unset.
				List<NDBQueueInfo> proxyUuids = registrationRepository.retrieveProxyUuids(registrationData.getInboundQueueName());
				if(proxyUuids != null && !proxyUuids.isEmpty() && proxyUuids.get(0) != null) {
					String proxyUuid = proxyUuids.get(0).getProxyUuid();
					ndb.setProxyUuid(proxyUuid);
				}
			}

		}catch (Exception e) {

			logger.error("Error occurred in generateNdbObject method.",e);
			// Any failure, in parsing or in the repository, returns null rather than a partly
			// filled Ndb, so callers must check for null.
			ndb=null;
		}

		return ndb;
	}

	/**
	 * Framing the generic request
	 * 
	 * @param requestParams
	 * @param operationName
	 * @param operationId
	 * @return request payload
	 */
	public HashMap<String, Object> generateQueueRequest(Object requestParams, String operationName, String operationId) {
		// Has the same fixed version and REST tunnel as NDBHelper.prepareNdbRequestMap, but
		// carries the caller's parameters and operationId and has no name or auth fields.
		HashMap<String, Object> request = new HashMap<>();
		request.put("parameters", requestParams);
		request.put("operationName", operationName);
		request.put("version", "1.0");
		request.put("operationId", operationId);
		request.put("tunnelType", "REST");
		return request;
	}

	/**
	 * Seed Request to NDB
	 * 
	 * @param seedRequest
	 * @return seed Request Details
	 */
	public SeedRequestParams generateSeedRequestDetails(SeedRequest seedRequest) {
		List<StorageCredentials> storageCredentialsList=new ArrayList<>();
		SeedRequestParams seedRequestParams=new SeedRequestParams();
		List<SecondaryCluster> secondaryClusterDetails=new ArrayList<>();
		
		try {
			// An IOException is logged and leaves the list empty, so the result then has no
			// credentials but still carries the vcUuid.
			secondaryClusterDetails=registrationRepository.getSecondaryClusters();
		} catch (IOException e) {
			logger.error("Exception in generateSeedrequestDetails",e);
		}
		// One credential per secondary cluster. Every entry gets the request's proxyUuid as serial
		// number and the same protocol, timeout and port defaults; entries differ only in user
		// name and password.
		for(int i=0;i<secondaryClusterDetails.size();i++) {
			StorageCredentials storageCredentials=new StorageCredentials();
			storageCredentials.setSerialNumber(seedRequest.getProxyUuid());
			storageCredentials.setAsup(true); // By default should be true
			storageCredentials.setProtocol("https");
			storageCredentials.setTimeOut(VMConstants.TIME_OUT);//default timeout
			storageCredentials.setPortNumber(VMConstants.DEFAULT_PORT); //default port number 
			storageCredentials.setUserName(secondaryClusterDetails.get(i).getUserName());
			// Stored cluster passwords are decrypted here, so the returned params hold them in
			// plain form until getUpdatedSeedDetails encrypts them again.
			storageCredentials.setPassword(vMAesEncrytionDecrytion.decrypt(secondaryClusterDetails.get(i).getPassword()));
			storageCredentialsList.add(storageCredentials);
		}
		seedRequestParams.setStorageCredentialList(storageCredentialsList);
		seedRequestParams.setVcUuid(seedRequest.getVcUuid());
		return seedRequestParams;
	}

	/**
	 * Updating SeedRequestTable
	 * 
	 * @param parametersObj
	 * @param seedApiOperation
	 * @param operationId
	 * @param status
	 * @param seedDetails
	 * @return true or false
	 */
	public boolean updateSeedRequest(JSONObject parametersObj, String seedApiOperation,
			Long operationId, String status, List<SeedDetails> seedDetails) {
		boolean updateStatus=false;
		try {
			// An IOException yields false, the same as the repository reporting no update; other
			// exceptions propagate to the caller.
			updateStatus=registrationRepository.updateSeedRequest(parametersObj,seedApiOperation,operationId,status,seedDetails);
		} catch (IOException e) {
			logger.error("Exception in updateSeedRequest",e);
		}
		
		return updateStatus;
	}

	/**
	 * Updated SeedDetailList
	 * 
	 * @param seedRequestParams
	 * @return List of updated SeedDetails
	 */
	public List<SeedDetails> getUpdatedSeedDetails(SeedRequestParams seedRequestParams) {
		List<StorageCredentials> storageCredentialList=seedRequestParams.getStorageCredentialList();
		List<SeedDetails> seedDetailList=new ArrayList<>();
		// Copies each credential into a SeedDetails for the same vcUuid. Port number and asup are
		// not carried over, and the password is encrypted again before storing.
		for( StorageCredentials request :storageCredentialList) {
			SeedDetails seedDetails=new SeedDetails();
			seedDetails.setVcUuid(seedRequestParams.getVcUuid());
			seedDetails.setName(request.getName());
			seedDetails.setUserName(request.getUserName());
			seedDetails.setPassword(vMAesEncrytionDecrytion.encrypt(request.getPassword()));
			seedDetails.setSerialNumber(request.getSerialNumber());
			seedDetails.setProtocol( request.getProtocol());
			seedDetails.setTimeOut(request.getTimeOut());
			// The timestamp is read separately for each entry, so entries in one list can differ
			// slightly.
			seedDetails.setTimeStamp(vMCommonUtility.getCurrentTimestampInString());
			seedDetailList.add(seedDetails);
		}
		return seedDetailList;
	}

}
