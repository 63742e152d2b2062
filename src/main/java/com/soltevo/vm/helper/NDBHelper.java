/*
 * Builds the pieces of an NDB call. prepareNdbRequestMap gives a request map for a named
 * operation, with a fresh operation id, a fixed REST tunnel type and blank auth fields.
 * getRestEndPoint adds a query string to an endpoint. The only state is the injected utility that
 * supplies operation ids.
 */
package com.soltevo.vm.helper;

import com.soltevo.vm.util.VMCommonUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Provides the support methods for building
 * NDB requests.
 */
@Component
public class NDBHelper {

	private static final Logger logger = LoggerFactory.getLogger(NDBHelper.class);
	
	@Autowired
	private VMCommonUtility vMCommonUtility;
	
	/**
	 * @param operationName
	 * @return request payload for the given NDB operation
	 */
	public HashMap<String, Object> prepareNdbRequestMap(String operationName){

		logger.debug("Inside NDBHelper prepareNdbRequestMap method.");
		logger.debug(String.format("Operation Name : %s" , operationName));
		HashMap<String, Object> ndbRequestMap = new HashMap<>();
		
		// name and operationName hold the same value. Each call builds a new map with its own id
		// from randomNumberGeneratorForOperationId.
		ndbRequestMap.put("name", operationName);
		ndbRequestMap.put("version", "1.0");
		ndbRequestMap.put("operationName", operationName);
		ndbRequestMap.put("operationId", vMCommonUtility.randomNumberGeneratorForOperationId());
		ndbRequestMap.put("tunnelType", "REST");
		ndbRequestMap.put("authType", "");
		ndbRequestMap.put("authString", "");

		return ndbRequestMap;
	}


	/**
	 * @param restEndPoint
	 * @param queryMap
	 * @return REST endpoint
	 */
	public String getRestEndPoint(String restEndPoint, Map<String,String> queryMap){

		logger.debug("Inside NDBHelper getRestEndPoint method.");
		StringBuilder restEndPointBuilder = new StringBuilder();

		// With an empty map the loop adds nothing, so the final deletion removes the "?" and the
		// endpoint comes back unchanged; a null map throws NullPointerException at keySet.
		restEndPointBuilder.append(restEndPoint);
		restEndPointBuilder.append("?");

		// Pairs follow the map's key iteration order and values are appended as is. Example:
		// "/vms" with {id=5} builds "/vms?id=5&" and returns "/vms?id=5".
		Set<String> queryStrings = queryMap.keySet();
		
		for(String queryStr : queryStrings) {
		
			restEndPointBuilder.append(queryStr);
			restEndPointBuilder.append("=");
			restEndPointBuilder.append(queryMap.get(queryStr));
			restEndPointBuilder.append("&");
			
		}

		// drops the trailing separator
		restEndPointBuilder.deleteCharAt(restEndPointBuilder.length()-1);

		return restEndPointBuilder.toString();
	}


}
