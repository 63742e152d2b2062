/*
 * Tests registration-key creation, proxy registration, NDB seeding and a few
 * RegistrationRepository queries against Elasticsearch. Creating a key needs a secondary cluster
 * of a high enough version and a created object store. A registration with an expired key or an
 * unknown vCenter answers false and puts a "Registration blocked" message on the outbound queue. A
 * registration is also refused once the proxy index holds four NDBs.
 */
package com.soltevo.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.vm.domain.NDBQueueInfo;
import com.soltevo.vm.domain.Ndb;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.repository.RegistrationRepository;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class RegistrationTest extends ServiceTest {

	private static final String VC_UUID = "6a1f3c1e-0b5d-4c55-9f7e-2d7c1e0a9b11";

	@Autowired
	private RegistrationRepository repository;

	@Test
	void generatesRegistrationKeyWithItsQueuePair() throws IOException {
		RegistrationKey key = registrationKey();

		// Creating a key makes an inbound and an outbound queue. Both queue documents, looked up
		// by the last segment of their URLs, must carry the key's proxy uuid.
		assertEquals(key.getProxyUuid(), repository.getQueueByName(queueName(key.getInBoundQueue())).get(0).getProxyUuid());
		assertEquals(key.getProxyUuid(), repository.getQueueByName(queueName(key.getOutBoundQueue())).get(0).getProxyUuid());
		List<RegistrationKey> saved = repository.retrieveRegistrationKeys(key.getProxyUuid());
		assertEquals(key.getRegistrationKey(), saved.get(0).getRegistrationKey());
	}

	@Test
	void registersProxy() throws IOException {
		RegistrationKey key = registrationKey();

		assertTrue(registerProxy(key, VC_UUID, "10.0.0.5"));

		// Registration stores exactly one NDB document for the vCenter.
		List<?> ndbs = repository.retrieveDocsByVcUuid(VC_UUID);
		assertEquals(1, ndbs.size());
		// The answer echoes the operationId 42 that registerProxy sent. Its result is itself a
		// JSON string, which holds the vCenter name as FQDN.
		JsonNode message = JSON.readTree(messages(key).get(0));
		assertEquals(42, message.path("operationId").asInt());
		assertEquals("vcenter.example.local", JSON.readTree(message.path("result").asText()).path("FQDN").asText());
		assertTrue(alerts().contains("Successfully registered " + VC_UUID + "."));
	}

	@Test
	void seedsNdb() throws IOException {
		RegistrationKey key = registrationKey();
		// Together with the 9.7 cluster that registrationKey() adds, this makes two secondary
		// clusters, hence the two seed documents checked below.
		addSecondaryCluster("NetApp Release 9.8: Fri Feb 12 2021");
		registerProxy(key, VC_UUID, "10.0.0.5");

		assertTrue(rest.postForObject("/api/v1/ndb-seeding", Map.of("vcUuid", VC_UUID, "proxyUuid", key.getProxyUuid()),
				Boolean.class));

		JsonNode request = JSON.readTree(messages(key).get(1));
		assertEquals("Ndb_seed_Api", request.path("operationName").asText());
		assertEquals("/api/rest/v1/seed", request.path("parameters").path("RESTEndPoint").asText());
		// The seed request carries the credentials decrypted, while addSecondaryCluster stores the
		// password encrypted.
		assertTrue(request.path("parameters").path("RESTAPIParams").asText().contains("userName=admin, password=secret"));
		assertEquals(2, sources("seed").size());
		// The check encrypts "secret" again and compares the text, so it relies on aes.encrypt
		// giving the same output for the same input.
		assertTrue(sources("seed").stream()
				.allMatch(seed -> aes.encrypt("secret").equals(seed.path("password").asText())));
		JsonNode croApi = sources("cro-api").get(0);
		assertEquals("/api/rest/v1/seed", croApi.path("Seed-Request").path("RESTEndPoint").asText());
	}

	@Test
	void refusesKeyWithoutObjectStore() throws IOException {
		// No addObjectStore call here, so key creation fails even though version 9.7 is accepted
		// elsewhere.
		addSecondaryCluster("NetApp Release 9.7: Thu Jan 10 2020");

		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, postRegistrationKey().getStatusCode());
		assertTrue(alerts().contains("Object store should be added for vCenter registration."));
	}

	@Test
	void acceptsOnlySecondaryClusterVersionsFromTheMinimum() throws IOException {
		addObjectStore();
		// Versions 9.5 are refused in both the plain and the "Rfullsail__" form, and 9.7 and above
		// are accepted. 9.10.1 must rank above 9.7, so the version parts have to be compared as
		// numbers, not as text. Map.of gives no iteration order, but each round starts from an
		// empty cluster-identity index, so the order does not matter.
		Map<String, HttpStatus> answers = Map.of(
				"NetApp Release 9.5: Mon Jan 14 2019", HttpStatus.INTERNAL_SERVER_ERROR,
				"NetApp Release 9.7: Thu Jan 10 2020", HttpStatus.OK,
				"NetApp Release 9.10.1: Mon Jan 10 2022", HttpStatus.OK,
				"NetApp Release Rfullsail__10.5: Mon Jan 10 2022", HttpStatus.OK,
				"NetApp Release Rfullsail__9.8: Fri Feb 12 2021", HttpStatus.OK,
				"NetApp Release Rfullsail__9.5: Mon Jan 14 2019", HttpStatus.INTERNAL_SERVER_ERROR);
		for (Map.Entry<String, HttpStatus> answer : answers.entrySet()) {
			// Only the cluster index is dropped; the object store from addObjectStore stays for
			// every round.
			deleteIndex("cluster-identity");
			addSecondaryCluster(answer.getKey());
			assertEquals(answer.getValue(), postRegistrationKey().getStatusCode(), answer.getKey());
		}
	}

	@Test
	void blocksRegistrationWithExpiredKey() throws IOException {
		RegistrationKey key = registrationKey();
		// The key is saved again with an expiry date one second in the past.
		key.setExpiryDate(new Timestamp(System.currentTimeMillis() - 1000));
		repository.saveNdbRegistrationKey("cluster-registration-key", "cluster-registration-key-info", key);

		assertFalse(registerProxy(key, VC_UUID, "10.0.0.5"));

		// A blocked registration leaves only the blocking message on the queue and stores no proxy
		// document.
		assertEquals("Registration blocked", JSON.readTree(messages(key).get(0)).path("name").asText());
		assertEquals(1, messages(key).size());
		assertEquals(0, sources("proxy").size());
	}

	@Test
	void answersFalseWhenNdbIsNotStored() throws IOException {
		RegistrationKey key = registrationKey();

		assertFalse(registerProxy(key, "vc-1", "10.0.0.5"));
		assertEquals("Registration blocked", JSON.readTree(messages(key).get(0)).path("name").asText());
	}

	@Test
	void refusesRegistrationPastMaximumNdbCount() throws IOException {
		RegistrationKey key = registrationKey();
		// Four NDB documents with random vCenter uuids fill the proxy index. The registration
		// below is then refused, and the count stays at four.
		for (int i = 0; i < 4; i++) {
			Ndb ndb = new Ndb();
			ndb.setVcUuid(UUID.randomUUID().toString());
			repository.createNDBDetails(ndb);
		}

		assertFalse(registerProxy(key, VC_UUID, "10.0.0.5"));
		assertEquals(4, sources("proxy").size());
	}

	@Test
	void repositoryMatchesQueryMapExactlyAndReadsMissingIndexAsEmpty() throws IOException {
		String proxyUuid = "3f2a9c4e-1b7d-4e8a-9c6f-0d1e2f3a4b5c";
		RegistrationKey key = new RegistrationKey();
		key.setId(UUID.randomUUID());
		// The stored key's proxy uuid differs from the queried one only in its first
		// hyphen-separated group. An exact match must therefore find nothing.
		key.setProxyUuid(proxyUuid.replace("3f2a9c4e", "7b7b7b7b"));
		repository.saveNdbRegistrationKey("cluster-registration-key", "cluster-registration-key-info", key);

		assertTrue(repository.retrieveRegistrationKeys(proxyUuid).isEmpty());
		// Every index is emptied before each test, so the object store index does not exist. The
		// query must give an empty list rather than fail.
		assertTrue(repository.getObjectStore().isEmpty());
	}

	@Test
	void repositoryUpdatesQueue() throws IOException {
		RegistrationKey key = registrationKey();
		// The inbound queue document is read back by name, changed and written through
		// updateQueue.
		NDBQueueInfo queue = repository.getQueueByName(queueName(key.getInBoundQueue())).get(0);
		queue.setProxyUuid("another-proxy");

		assertTrue(repository.updateQueue("queue", "queue-info", queue));
		assertEquals("another-proxy", repository.getQueueByName(queue.getQueueName()).get(0).getProxyUuid());
	}
}
