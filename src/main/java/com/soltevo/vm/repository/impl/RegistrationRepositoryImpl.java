/*
 * Reads and writes registration-related documents in a document store through the injected
 * EntityManager, which every method calls directly with a fixed or caller-supplied index name.
 * Lookups build a field-to-value query map and ask for the matching documents mapped to a domain
 * class. Saves insert a document under a domain id, an id parsed from the vCenter UUID or a fresh
 * random UUID, and updateQueue modifies an existing document by id. Methods declared to throw
 * IOException log and rethrow connection failures, while the others catch every exception and
 * report failure through null, false or -1.
 */
package com.soltevo.vm.repository.impl;

import com.soltevo.cro.repository.entity.EntityManager;
import com.soltevo.vm.domain.NDBObjectDB;
import com.soltevo.vm.domain.NDBQueueInfo;
import com.soltevo.vm.domain.Ndb;
import com.soltevo.vm.domain.ObjectStore;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.SecondaryCluster;
import com.soltevo.vm.domain.SeedDetails;
import com.soltevo.vm.repository.RegistrationRepository;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * This class encapsulates some helper methods for registration related functionality.
 * 
 */
@Repository
public class RegistrationRepositoryImpl implements RegistrationRepository {

	
	private Logger logger = LoggerFactory.getLogger(RegistrationRepositoryImpl.class);

	/**
	 * Single store client used by every method in this class; it is injected by Spring and holds
	 * no per-call state here.
	 */
	@Autowired
	private EntityManager elasticSearchHighLevelClientUtil;

	/**
	 * This method is used to retrieve list of secondary clusters.
	 * 
	 * @return List<SecondaryCluster>
	 */
	@Override
	public List<SecondaryCluster> getSecondaryClusters() throws IOException {
		logger.info("Inside RegistrationRepositoryImpl getSecondaryClusters method.");
		// Both pairs go into one query map, and the values are strings, including the flag "true",
		// passed to the store as given.
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("is-cro-proxy-cluster", "true");
		queryParams.put("authenticationStatus", "authenticated");
		try {
			List<SecondaryCluster> secondaryClusterDTOList = elasticSearchHighLevelClientUtil
					.getDocumentsByIndexNameAndQueryMap("cluster-identity", queryParams,
							SecondaryCluster.class);
			return secondaryClusterDTOList;

		} catch (ConnectException ex) {
			// Only ConnectException is intercepted here. The new exception keeps the message but
			// not the original cause or stack trace, which reach only this log entry. Other
			// IOExceptions pass up unchanged.
			logger.error("Error occurred in RegistrationRepositoryImpl getSecondaryClusters method.", ex);
			throw new ConnectException(ex.getMessage());
		}
	}
	
	/**
	 * This method is used to update Seed Request.
	 * 
	 */

	@Override
	public boolean updateSeedRequest(JSONObject parametersObj, String seedApiOperation, Long operationId, String status, List<SeedDetails> seedDetails )
			throws IOException {

		// Starts true and is ANDed with each insert result, so a single false insert makes the
		// method return false. With an empty seedDetails list the result is just that of the
		// cro-api insert.
		boolean updateStatus=true;
		logger.debug("Inside RegistrationRepositoryImpl updateSeedRequest method.");
		Map<String,Object> updateParam = new HashMap<>();
		updateParam.put("operationId", operationId);
		updateParam.put("Seed-Request", parametersObj);
		updateParam.put("operationName", seedApiOperation);
		updateParam.put("seedstatus", status);
        try {
        	// Each SeedDetails is mutated in place to carry the operation id and status, then
        	// stored as its own document under a new random UUID, so repeated calls write under
        	// new ids.
        	for(SeedDetails requestUpdate : seedDetails)
        	{
        		// A null operationId throws NullPointerException here, which the IOException
        		// handler does not catch.
        		requestUpdate.setOperationId(operationId.toString());
        		requestUpdate.setSeedStatus(status);
        		 // The non-short-circuit &= still runs every later insert after an earlier false.
        		 // For example, results true, false, true give false, and all three inserts are
        		 // attempted.
        		 updateStatus &= elasticSearchHighLevelClientUtil.insertDocument("seed","seed-info", UUID.randomUUID(),
                		 requestUpdate);
        	}
        	
             // The summary map holds the raw request JSON, operation name, id and status. It is
             // inserted only after all seed documents, so it is skipped if any of those inserts
             // throws.
             updateStatus &= elasticSearchHighLevelClientUtil.insertDocument("cro-api", "cro-api-info", UUID.randomUUID(),
                    		 updateParam);
			}
        	 catch (IOException e) {
        		 logger.error("Error occurred in RegistrationRepositoryImpl updateSeedRequest method.", e);
        		 // Rethrown unchanged after logging, so callers get the original exception instead
        		 // of a partial boolean result.
        		 throw e;
             } 
		return updateStatus;
	}

	/**
	 * This method is used to retrieve list of object store
	 * 
	 * @return List<ObjectStore>
	 */
	@Override
	public List<ObjectStore> getObjectStore() throws IOException {
		logger.info("Inside RegistrationRepositoryImpl getObjectStore method.");
		Map<String, Object> queryParams = new HashMap<>();
		// Only documents whose objectStoreCreateStatus equals "Created" are requested.
		queryParams.put("objectStoreCreateStatus", "Created");
		try {
			List<ObjectStore> objectStoreList = elasticSearchHighLevelClientUtil
					.getDocumentsByIndexNameAndQueryMap("s3", queryParams, ObjectStore.class);
			return objectStoreList;
		} catch (ConnectException ex) {
			logger.error("Error occurred in RegistrationRepositoryImpl getObjectStore method.", ex);
			throw new ConnectException(ex.getMessage());
		}

	}

	/**
	 * This method is used to save NDB registration key in ES.
	 * 
	 * @param indexName
	 * @param type
	 * @param registrationKey
	 * @return true/false
	 */
	@Override
	public boolean saveNdbRegistrationKey(String indexName, String type, RegistrationKey registrationKey)
			throws IOException {
		logger.info("Inside RegistrationRepositoryImpl saveNdbRegistrationKey method.");
		try {
			// The key's own id becomes the document id, so saves for the same key target the same
			// document id.
			return elasticSearchHighLevelClientUtil.insertDocument(indexName, type, registrationKey.getId(),
					registrationKey);
		} catch (ConnectException ex) {
			logger.error("Error occurred in RegistrationRepositoryImpl saveNdbRegistrationKey method.", ex);
			throw new ConnectException(ex.getMessage());
		}
	}

	/**
	 * This method is used to store the snapmirror details of a protected VM.
	 */
	@Override
	public boolean saveSnapmirrorHistory(String indexName, String type, Map<String, Object> snapmirrorDetails)
			throws IOException {
		// There is no catch and no logging, so every IOException from the insert reaches the
		// caller. Each call uses a fresh random id, so history entries accumulate.
		return elasticSearchHighLevelClientUtil.insertDocument(indexName, type, UUID.randomUUID(), snapmirrorDetails);
	}

	/**
	 * This method is used to retrieve queue details by its name.
	 * 
	 * @param queueName
	 * @return List<NDBQueueInfo>
	 */
	@Override
	public List<NDBQueueInfo> getQueueByName(String queueName) throws IOException {
		logger.info("Inside RegistrationRepositoryImpl getQueueByName method.");
		Map<String, Object> queryParams = new HashMap<>();
		queryParams.put("queueName", queueName);
		try {
			// Returns every queue document matching the name; nothing here limits the result to a
			// single match.
			List<NDBQueueInfo> ndbQueueList = elasticSearchHighLevelClientUtil
					.getDocumentsByIndexNameAndQueryMap("queue", queryParams, NDBQueueInfo.class);
			return ndbQueueList;
		} catch (ConnectException ex) {
			logger.error("Error occurred in RegistrationRepositoryImpl getQueueByName method.", ex);
			throw new ConnectException(ex.getMessage());
		}
	}

	/**
	 * This method is used to update queue details.
	 * 
	 * @param nDBQueueInfo
	 * @return true/false
	 */
	@Override
	public boolean updateQueue(String indexName, String type, NDBQueueInfo nDBQueueInfo) throws IOException {
		logger.info("Inside RegistrationRepositoryImpl updateQueue method.");
		try {
			// nDBQueueInfo.getId() selects the document to change, so the object must carry the id
			// of a stored queue, such as one returned by getQueueByName.
			return elasticSearchHighLevelClientUtil.modifyDocument(indexName, type, nDBQueueInfo.getId(), nDBQueueInfo);
		} catch (ConnectException ex) {
			logger.error("Error occurred in RegistrationRepositoryImpl updateQueue method.", ex);
			throw new ConnectException(ex.getMessage());
		}
	}

	/**
	 * This method stores the data in the ndb details document
	 * 
	 * @param ndbDTO
	 *            This is a data transfer object for ndb
	 * @return true if ndb data has been inserted
	 */
	@Override
	public boolean createNDBDetails(Ndb ndbDTO) {
		try {
			// The vCenter UUID doubles as the document id. A null value or one not in UUID form
			// makes UUID.fromString throw, and the catch turns that into false.
			return elasticSearchHighLevelClientUtil.insertDocument("proxy", "proxy-info",
					UUID.fromString(ndbDTO.getVcUuid()), ndbDTO);
		} catch (Exception ex) {
			// The exception is appended to the message text, so only its toString is logged.
			logger.error("Error inserting ndb data" + ex);
			return false;
		}
	}

    @Override
    public List retrieveDocsByVcUuid(String vcUuid) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("vcUuid", vcUuid);
        try {
            // Matches documents by vcUuid in the proxy index, the same index createNDBDetails
            // writes to.
            List<NDBObjectDB> ndbList = elasticSearchHighLevelClientUtil
                    .getDocumentsByIndexNameAndQueryMap("proxy", queryParams, NDBObjectDB.class);
            return ndbList;
        } catch (Exception e) {
            logger.error("Error inserting alert data");
        }
        // Reached only after an exception, so null marks a failed lookup, distinct from any list
        // the store returns.
        return null;
               
    }

    @Override
    public Integer retrieveNumberOfRegisteredNDBCount() {
        List<NDBObjectDB> allNDbs;
        // -1 marks failure: it is kept when the fetch returns null and returned directly on an
        // exception. For example, three stored proxy documents give 3.
        Long count =-1L;
        try {
            allNDbs = elasticSearchHighLevelClientUtil
                    .getAllDocumentsByIndex("proxy", NDBObjectDB.class);
            // size() returns an int, which the ternary widens to long against -1L before it is
            // boxed into count.
            count = allNDbs != null ? allNDbs.size() : -1L;
        } catch (Exception ex) {
           logger.error("Error retrieving ndb list");
           return -1;
        }
        // intValue narrows the count back to int; this cannot lose digits, since the value began
        // as an int size or -1.
        return count.intValue();
    }

    @Override
    public List retrieveProxyUuids(String inboundQueue) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("queueName", inboundQueue);
        try {
            List<NDBQueueInfo> queueList = elasticSearchHighLevelClientUtil
                    .getDocumentsByIndexNameAndQueryMap("queue", queryParams, NDBQueueInfo.class);
            // Returns the matching NDBQueueInfo documents themselves, not extracted uuids, from
            // the same query that getQueueByName runs. A failure here yields null instead of an
            // exception.
            return queueList;
        } catch (Exception e) {
            logger.error("Error inserting alert data");
        }
        return null;
    }

    @Override
    public List retrieveRegistrationKeys(String proxyUuid) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("proxyUuid", proxyUuid);
        try {
            // Looks up keys by proxyUuid in the cluster-registration-key index. As with the other
            // lookups here, any exception becomes a null result after logging.
            List<RegistrationKey> registrationKeyList = elasticSearchHighLevelClientUtil
                    .getDocumentsByIndexNameAndQueryMap("cluster-registration-key", queryParams, RegistrationKey.class);
            return registrationKeyList;
        } catch (Exception e) {
            logger.error("Error inserting alert data");
        }
        return null;
    }
}
