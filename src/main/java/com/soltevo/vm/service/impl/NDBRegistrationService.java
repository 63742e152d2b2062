/*
 * Drives NDB proxy registration and related requests sent over message queues. registerProxy
 * builds an Ndb from the registration data and runs each injected RegistrationCheck in list order.
 * It then saves the NDB details, posts a success or failure JSON reply through the queue helper
 * under the proxy uuid, and posts an alert through the audit helper. getRegistrationKey hands the
 * same check list to the helper, creates a queue pair, stores a new key and links the queues to
 * its proxy uuid. postSeedApiNdbRequest posts a seed REST request to the proxy's queue and records
 * it as in progress.
 */
package com.soltevo.vm.service.impl;

import com.soltevo.vm.domain.AlertDetails;
import com.soltevo.vm.domain.Ndb;
import com.soltevo.vm.domain.ProxyCredentials;
import com.soltevo.vm.domain.RegistrationData;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.SeedDetails;
import com.soltevo.vm.domain.SeedRequest;
import com.soltevo.vm.domain.SeedRequestParams;
import com.soltevo.vm.exception.InvalidArgumentException;
import com.soltevo.vm.exception.RegistrationFailedException;
import com.soltevo.vm.exception.VMManagementException;
import com.soltevo.vm.helper.NDBRegistrationHelper;
import com.soltevo.vm.helper.RESTRequestGenerator;
import com.soltevo.vm.helper.VMAuditAndLoggingServiceHelper;
import com.soltevo.vm.helper.VMMessageQueueServiceHelper;
import com.soltevo.vm.repository.RegistrationRepository;
import com.soltevo.vm.service.ProxyRegistrationService;
import com.soltevo.vm.service.RegistrationCheck;
import com.soltevo.vm.util.VMCommonUtility;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NDBRegistrationService implements ProxyRegistrationService {

	private static Logger logger = LoggerFactory.getLogger(NDBRegistrationService.class);

	@Autowired
	private NDBRegistrationHelper nDBRegistrationHelper;

	@Autowired
	private RegistrationRepository registrationRepositoryImpl;
	
	@Autowired
	private VMAuditAndLoggingServiceHelper auditAndLoggingServiceHelper;
	
	@Autowired
    private VMCommonUtility commonUtility;

	@Autowired
	private RESTRequestGenerator restRequestGenerator;

	@Autowired
	private VMMessageQueueServiceHelper messageQueueServiceHelper;

	/**
	 * Spring fills this with the RegistrationCheck beans. addRegistrationCheck adds to whatever
	 * list object the constructor or setter last received, so it also changes that caller's list.
	 */
	private List<RegistrationCheck> registrationChecks;

	@Autowired
	public NDBRegistrationService(List<RegistrationCheck> registrationChecks) {
		this.registrationChecks = registrationChecks;
	}

	public List<RegistrationCheck> getRegistrationChecks() {
		return registrationChecks;
	}

	public void setRegistrationChecks(List<RegistrationCheck> registrationChecks) {
		this.registrationChecks = registrationChecks;
	}

	public void addRegistrationCheck(RegistrationCheck registrationCheck) {
		this.registrationChecks.add(registrationCheck);
	}

	/**
	 * Returns false without running checks when the data or the Ndb built from it is null.
	 * Otherwise it returns false on a failed check, or the outcome of the save-and-reply step.
	 */
	@Override
	public boolean registerProxy(RegistrationData registrationData)
			throws InvalidArgumentException, RegistrationFailedException {
		logger.debug("NDBRegistrationService::RegisterProxy");

		boolean allChecksPassed = false;
		Ndb ndbObject = nDBRegistrationHelper.generateNdbObject(registrationData);

		if (null != registrationData && ndbObject != null) {
			allChecksPassed = validate(registrationData, ndbObject);
			if (allChecksPassed) {
				return registerProxy(ndbObject, registrationData.getOutBoundQueueName());
			}
		}
		return allChecksPassed;
	}

	/**
	 * Stops at the first failing check and sends the failure reply. A check that throws, as
	 * ObjectStoreCheck and SecondaryClusterCheck do, also ends with false, but in that case no
	 * failure reply is sent.
	 */
	private boolean validate(RegistrationData registrationData, Ndb ndb) {
		try {
			for (RegistrationCheck checker : registrationChecks) {
				if (!checker.validate(registrationData)) {
					sendRegistrationFailureResponseToNDB(registrationData.getOutBoundQueueName(), ndb);
					return false;
				}
			}
		} catch (Exception e) {
			logger.error("InvalidArgumentException : " + e);
			return false;
		}
		return true;
	}

	private boolean registerProxy(Ndb ndb, String outBoundQueueName)
			throws InvalidArgumentException, RegistrationFailedException {
		logger.debug("NDBRegistrationService::RegisterProxy");
		try {
			// createNDBDetails runs first and && short-circuits, so a success reply is sent only
			// after the details were stored. A failed save or a failed post leads to the failure
			// reply; an exception from either returns false without that reply.
			if (registrationRepositoryImpl.createNDBDetails(ndb)
					&& sendRegistrationSuccessResponseToNDB(outBoundQueueName, ndb)) {
				// posts the alert itself
				generateNdbRegistrationAlert(ndb.getVcUuid(), "send_application_link");
				return true;
			} else {
				sendRegistrationFailureResponseToNDB(outBoundQueueName, ndb);
				return false;
			}
		} catch (Exception ex) {
			logger.error("NDBRegistrationService::RegisterProxy" + ex);
			return false;
		}
	}

	/**
	 * result picks the text and log type. "send_application_link" gives an INFO alert with the
	 * Authenticate action; the two error keys give ERROR alerts; any result containing the ONTAP
	 * phrase is appended after the failure text. A result matching none of these posts an alert
	 * with a null message. The returned object is the one already posted.
	 */
	private AlertDetails generateNdbRegistrationAlert(String ndbName, String result) {
		AlertDetails registrationAlert = new AlertDetails();

		String message = null;

		if ("send_application_link".equals(result)) {
			message = formatAlertMessage("Successfully registered {0}.", ndbName);
			registrationAlert.setLogType("INFO");
			registrationAlert.setAction("Authenticate");
		} else if ("send_registration_error".equals(result)) {
			message = formatAlertMessage("Failed to register {0}.", ndbName);
			registrationAlert.setLogType("ERROR");
		} else if ("send_registration_blocked_error".equals(result)) {
			message = formatAlertMessage("{0} NDAS is already registered with another cluster.", ndbName);
			// The first message fills this {0}: for ndbName "vc1" the result is "Failed to
			// register vc1 NDAS is already registered with another cluster..".
			message = formatAlertMessage("Failed to register {0}.", message);
			registrationAlert.setLogType("ERROR");
		} else if (result.contains("of ONTAP is not supported by NDAS.")) {
			message = formatAlertMessage("Failed to register {0}.", ndbName).concat(" ").concat(result);
			registrationAlert.setLogType("ERROR");
		}

		registrationAlert.setOperation("registerProxy");
		registrationAlert.setServiceName("MESSAGE_SERVICE");
		registrationAlert.setMessage(message);
		registrationAlert.setShortMessage(null);
		auditAndLoggingServiceHelper.postAlertDetails(registrationAlert);
		return registrationAlert;
	}
	/**
	 * Returns null for a null or empty pattern; otherwise MessageFormat replaces {0}, {1}, ...
	 * with the arguments in order.
	 */
	private String formatAlertMessage(String alertMessage, Object... placeHolders) {
        String message = null;
        if (alertMessage != null && !alertMessage.isEmpty()) {
            message = MessageFormat.format(alertMessage, placeHolders);
        }
        return message;
    }

	/**
	 * Posts with the Ndb's proxy uuid as the queue helper's first argument. Any exception posts an
	 * error alert (when the Ndb is non-null) and returns false instead of throwing.
	 */
	private boolean sendRegistrationSuccessResponseToNDB(String outBoundQueue, Ndb ndb) {
		logger.debug("Inside NDBRegistrationService sendSuccessResponseToNDB method.");
		try {

			String ndbRequest = generateNdbRegistrationNotificationResponse(ndb);
			return messageQueueServiceHelper.postMessage(ndb.getProxyUuid(), ndbRequest);
		} catch (Exception e) {
			if (ndb != null) {
				logger.error("NDB registration handshake could not be completed for NDB  : " + ndb.getVcUuid());
				generateNdbRegistrationAlert(ndb.getVcUuid(), "send_registration_error");
			}
			return false;
		}
	}

	/**
	 * Builds a body with keys operationId, curChecksum and prevChecksum (both fixed at 0) and
	 * result. result holds the FQDN object as a string, for example "{\"FQDN\":\"host1\"}", not as
	 * nested JSON.
	 */
	public String generateNdbRegistrationNotificationResponse(Ndb ndb) {
		logger.debug("Inside NDBRegistrationService generateNdbRegistrationNotificationResponse method.");
		JSONObject messageBodyJson = new JSONObject();
		messageBodyJson.put("operationId", ndb.getOperationId());
		messageBodyJson.put("curChecksum", 0L);
		messageBodyJson.put("prevChecksum", 0L);
		JSONObject ndbToJson = new JSONObject();
		ndbToJson.put("FQDN", ndb.getVCenterFQDN());
		messageBodyJson.put("result", ndbToJson.toString());
		return messageBodyJson.toString();
	}

	/**
	 * Every failed check gets the same fixed payload. If the post throws, an error alert is posted
	 * and false is returned.
	 */
	private boolean sendRegistrationFailureResponseToNDB(String outBoundQueue, Ndb ndb) {
		logger.debug("Inside NDBRegistrationService sendFailureResponseToNDB method.");
		try {
			JSONObject resultObj = new JSONObject();
			resultObj.put("message", "Failed to register.");
			resultObj.put("code", "500");
			resultObj.put("name", "Registration blocked");
			return messageQueueServiceHelper.postMessage(ndb.getProxyUuid(), resultObj.toString());
		} catch (Exception e) {
			logger.error("NDB registration handshake could not be completed for NDB  : " + ndb.getVcUuid());
			generateNdbRegistrationAlert(ndb.getVcUuid(), "send_registration_error");
			return false;
		}
	}

	/**
	 * Order matters: the checks run before any queue is created, and the key is saved before its
	 * queues are linked to the proxy uuid. A failed save throws before any linking happens.
	 */
	@Override
	public RegistrationKey getRegistrationKey() throws VMManagementException {
		logger.info("Inside NDBRegistrationService getRegistrationKey method.");
		try {
			nDBRegistrationHelper.validateRegistrationChecks(registrationChecks);

			Map<String, String> queueDetailsMap = nDBRegistrationHelper.createQueuePair();

			RegistrationKey registrationKey = nDBRegistrationHelper.generateRegistrationKey(queueDetailsMap);
			boolean saveRegKeyFlag = registrationRepositoryImpl.saveNdbRegistrationKey(
					"cluster-registration-key", "cluster-registration-key-info", registrationKey);
			if (!saveRegKeyFlag) {
				logger.error("Failed to save NDB registration key.");
				throw new VMManagementException("Failed to generate NDB registration key.");
			}

			logger.info("NDB registration key saved successfully.");

			// Link the new queue pair to the proxy uuid of the generated key.
			nDBRegistrationHelper.updateProxyUuidToQueues(registrationKey.getInBoundQueue(),
					registrationKey.getOutBoundQueue(), registrationKey.getProxyUuid());

			return registrationKey;
		} catch (VMManagementException e) {
			throw e;
		} catch (Exception e) {
			logger.error("Error occurred in NDBRegistrationService getRegistrationKey method.", e);
			throw new VMManagementException("Failed to generate NDB registration key.");
		}
	}

	/**
	 * Always returns false; the credentials are not examined.
	 */
	@Override
	public boolean authenticateProxy(ProxyCredentials proxyCredentials) {
		return false;
	}

	@Override
	public boolean postSeedApiNdbRequest(SeedRequest seedRequest) {
		logger.info(" Inside NDBRegistrationHelper postSeedApiNdbRequest");
		boolean status = false;
		boolean dbUpdate = false;

		SeedRequestParams seedRequestParams = nDBRegistrationHelper.generateSeedRequestDetails(seedRequest);

		// Only JSONException and VMManagementException are caught here, and they leave status or
		// dbUpdate false; other exceptions propagate.
		try {
			List<SeedDetails> seedDetails = nDBRegistrationHelper.getUpdatedSeedDetails(seedRequestParams);

			JSONObject parametersObj = new JSONObject();
			parametersObj.put("RESTAPIParams", seedRequestParams.toString());
			parametersObj.put("RESTEndPoint", "/api/rest/v1/seed");
			parametersObj.put("RESTAPIType", "POST");

			// A fresh random operation id links the queued request to the stored seed record: its
			// text goes into the queue message and the Long into updateSeedRequest.
			Long operationId = commonUtility.randomNumberGeneratorForOperationId();
			HashMap<String, Object> seedQueueRequest = nDBRegistrationHelper.generateQueueRequest(parametersObj, "Ndb_seed_Api",
					operationId.toString());

			String request = restRequestGenerator.generateQueueRequestMessage(seedQueueRequest);
			status = messageQueueServiceHelper.postMessage(seedRequest.getProxyUuid(), request);

			// The in-progress record is written only after a successful post, so a failed post
			// leaves the stored seed details unchanged.
			if (status) {
				dbUpdate = nDBRegistrationHelper.updateSeedRequest(parametersObj, "Ndb_seed_Api",
						operationId, "in-progress", seedDetails);
			}

		} catch (JSONException e) {
			logger.error("Exception in NDBRegistrationHelper postSeedApiNdbRequest", e);

		} catch (VMManagementException e) {
			logger.error("Exception in NDBRegistrationHelper postSeedApiNdbRequest", e);
		}

		// True only when both the post and the database update succeeded.
		return status && dbUpdate;
	}

}
