package com.soltevo.vm.helper;

import com.soltevo.vm.util.VMCommonUtility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VMDiscoveryHelper {

    private static final Logger logger = LoggerFactory.getLogger(VMDiscoveryHelper.class);
    
    @Autowired
    private VMCommonUtility vMCommonUtility;
    
    @Autowired
    private NDBHelper ndbHelper;
    
    /**
     * This method will prepare Map containing request params to be sent to NDB for
     * VM discovery
     * 
     * @param vcUuid vCenter's UUID
     * @param count  Total number of VMs to be requested from NDB.
     * @param operationName name of the NDB operation
     * @return HashMap<String, Object> the NDB request map with the REST
     *         parameters added under the parameters key
     */
    public HashMap<String, Object> prepareVmGetListRequestMap(String vcUuid, long count, String operationName) {
    	logger.debug("Inside VMDiscoveryHelper prepareVmGetListRequestParams method.");
    	
    	HashMap<String, Object> vmGetListRequestMap = ndbHelper.prepareNdbRequestMap(operationName);
    	
    	JSONObject parametersObj = new JSONObject();
        JSONObject restApiParams = new JSONObject();

        try {
            Map<String, String> queryMap = new HashMap<String, String>();
            queryMap.put("vcuuid", vcUuid);
            // count is sent as a string query value, e.g. 50 becomes "50".
            queryMap.put("count", String.valueOf(count));
            parametersObj.put("RESTEndPoint", ndbHelper.getRestEndPoint("/api/rest/v1/vm",queryMap));
            parametersObj.put("RESTAPIType", "GET");
            // This is an empty object, so the GET carries no parameters beyond the query string.
            parametersObj.put("RESTAPIParams", restApiParams);

            // Stored as a JSONObject, so the queue message nests it as an object rather than a
            // string.
            vmGetListRequestMap.put("parameters", parametersObj);

        } catch (JSONException e) {
            logger.error("JSONException occurred in prepareVmGetListRequestParams method.", e);
            logger.error("Cannot prepare Get VM list request params.Failed to initiate GetVmList request.");
            String message = "VM discovery initiation failed.";
            vMCommonUtility.postVmAlerts(Boolean.FALSE, message, "VM Discovery",message, message);
        }
    	return vmGetListRequestMap;
    }
}
