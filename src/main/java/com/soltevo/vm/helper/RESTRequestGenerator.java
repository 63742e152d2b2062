package com.soltevo.vm.helper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class RESTRequestGenerator {
	private static final Logger logger = LoggerFactory.getLogger(RESTRequestGenerator.class);

	/*
	 * This method will generate the queue request message for NDB
	 */
	public String generateQueueRequestMessage(HashMap<String, Object> restReqParams) throws JSONException {
		JSONObject restRequestJson = new JSONObject();

		// set value for name key
		if (restReqParams.get("name") != null) {
			restRequestJson.put("name", restReqParams.get("name"));
		}

		// set value for the version key
		if (restReqParams.get("version") != null) {
			restRequestJson.put("version", restReqParams.get("version"));
		}

		// set value for the operationId key
		if (Long.valueOf(restReqParams.get("operationId").toString()) != null) {
			restRequestJson.put("operationId", restReqParams.get("operationId"));
		}

		// set value for the operationName key
		if (restReqParams.get("operationName") != null) {
			restRequestJson.put("operationName", restReqParams.get("operationName"));
		}

		// set value for the tunnelType key
		if (restReqParams.get("tunnelType") != null) {
			restRequestJson.put("tunnelType", restReqParams.get("tunnelType"));
		}

		// set value for the authType key
		if (restReqParams.get("authType") != null) {
			restRequestJson.put("authType", restReqParams.get("authType"));
		}

		// set value for the authString key
		if (restReqParams.get("authString") != null) {
			restRequestJson.put("authString", restReqParams.get("authString"));
		}

		// set value for the parameters key
		if (restReqParams.get("parameters") != null) {
			restRequestJson.put("parameters", restReqParams.get("parameters"));
		}
		return restRequestJson.toString();
	}
}
