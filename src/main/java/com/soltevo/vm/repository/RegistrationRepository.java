package com.soltevo.vm.repository;

import com.soltevo.vm.domain.NDBQueueInfo;
import com.soltevo.vm.domain.Ndb;
import com.soltevo.vm.domain.ObjectStore;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.SecondaryCluster;
import com.soltevo.vm.domain.SeedDetails;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This interface declares the methods related to registration in VM admin 
 */
public interface RegistrationRepository {

    /**
     * This method is used to retrieve list of secondary clusters.
     * @return  List<SecondaryCluster>
     * @throws IOException
     */
    public List<SecondaryCluster> getSecondaryClusters() throws IOException;

    /**
     * This method is used to retrieve list of object store.
     * @return List<ObjectStore>
     * @throws IOException
     */
    public List<ObjectStore> getObjectStore()throws IOException;


    /**
     * This method is used to save NDB registration key in ES.
     * @param indexName
     * @param type
     * @param registrationKey
     * @return true/false
     * @throws IOException
     */
    public boolean saveNdbRegistrationKey(String indexName, String type, RegistrationKey registrationKey) throws IOException;

    /**
     * This method is used to retrieve queue details by its name. 
     * @param queueName
     * @return List<NDBQueueInfo>
     * @throws IOException
     */

    public List<NDBQueueInfo> getQueueByName(String queueName) throws IOException;


    /**
     * This method is used to update queue details.
     * @param index
     * @param type
     * @param nDBServerTopicDetailsDTO
     * @return true/false
     * @throws IOException
     */
    public boolean updateQueue(String index, String type, NDBQueueInfo nDBQueueInfo) throws IOException;

    /**
     * This method is used to store ndb details
     * @param ndbDTO
     * @returns true if ndb's details have been stored
     */
    public boolean createNDBDetails(Ndb ndbDTO);
    
    /**
     * This API is used for getting the number of ndb's registered
     * @return number of registered ndb's
     */
    public Integer retrieveNumberOfRegisteredNDBCount();
    
    /**
     * This API is used for getting registration data against vCenter uuid
     * @param vcUuid
     * @return registration data
     */
    public List retrieveDocsByVcUuid(String vcUuid);
    
    /**
     * This API is used for getting registration keys using proxy uuid
     * @param proxyUuid
     * @return List of RegistrationKeys
     */
    public List retrieveRegistrationKeys(String proxyUuid) ;
    
    /**
     * This API is used for retrieving proxy uuids
     * @param inboundQueue
     * @return List of proxy uuids
     */
    public List retrieveProxyUuids(String inboundQueue);

    /**
     * This method is used to store the snapmirror details of a protected VM.
     * @param indexName
     * @param type
     * @param snapmirrorDetails
     * @return true/false
     * @throws IOException
     */
    public boolean saveSnapmirrorHistory(String indexName, String type, Map<String, Object> snapmirrorDetails) throws IOException;

	/**
	 * Writes one document per SeedDetails into the seed index, then one summary document into the
	 * cro-api index. In the implementation each SeedDetails is stamped with operationId and status
	 * before it is written. Every document gets a fresh random id, so repeated calls add new
	 * documents. The result is true only when every insert returned true. operationId must be
	 * non-null when the list is not empty.
	 */
	boolean updateSeedRequest(JSONObject parametersObj, String seedApiOperation, Long operationId, String status,
			List<SeedDetails> updateSeedDetails) throws IOException;


}
