/*
 * Base class for the integration tests. A static block starts Elasticsearch and the HTTP endpoints
 * before the Spring context boots. Before each test, every index, recorded alert and queued
 * message is cleared. Helpers seed cluster-identity and s3 documents, fetch a registration key,
 * register a proxy the way an NDB would, and read back index sources, outbound messages and
 * alerts.
 */
package com.soltevo.vm;

import com.soltevo.stubs.AuditAndLoggingStandIn;
import com.soltevo.stubs.MessageQueueStandIn;
import com.soltevo.stubs.StandIns;
import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.domain.VCenterProxyRegistrationObject;
import com.soltevo.vm.util.VMAesEncrytionDecrytion;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/**
 * Runs the service on a random port against Elasticsearch and the stand-ins of stubs/,
 * started once per JVM, with every index emptied before each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ServiceTest {

	static {
		// The static block runs when the class is loaded, before Spring starts the service, so the
		// configured addresses already answer at startup. start() returns at once on later calls.
		// A static initializer cannot throw a checked exception, so the IOException is wrapped in
		// an unchecked one.
		try {
			StandIns.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected static final ObjectMapper JSON = new ObjectMapper();

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected VMAesEncrytionDecrytion aes;

	@BeforeEach
	void emptyEverything() throws IOException {
		// "/_all" removes every index. The alert and queue collections are static and live across
		// tests, so they are cleared here as well.
		StandIns.elasticsearch("DELETE", "/_all", null);
		AuditAndLoggingStandIn.ALERTS.clear();
		MessageQueueStandIn.QUEUES.clear();
	}

	protected static void putDocument(String index, String json) throws IOException {
		// refresh=true makes the document searchable for the very next request of the test.
		StandIns.elasticsearch("POST", "/" + index + "/_doc?refresh=true", json);
	}

	protected void addSecondaryCluster(String version) throws IOException {
		// The password is encrypted with the service's own AES bean, so the service can decrypt it
		// back to "secret".
		putDocument("cluster-identity", JSON.writeValueAsString(Map.of("is-cro-proxy-cluster", "true",
				"authenticationStatus", "authenticated", "version", version, "userName", "admin",
				"password", aes.encrypt("secret"))));
	}

	protected static void addObjectStore() throws IOException {
		putDocument("s3", "{\"objectStoreName\":\"store\",\"objectStoreCreateStatus\":\"Created\"}");
	}

	protected static List<JsonNode> sources(String index) throws IOException {
		List<JsonNode> sources = new ArrayList<>();
		// A missing index gives a reply without hits.hits. path() then yields a missing node, and
		// forEach adds nothing, so the list is empty. Elasticsearch's default search size caps the
		// result at ten hits.
		JSON.readTree(StandIns.elasticsearch("GET", "/" + index + "/_search", null)).path("hits").path("hits")
				.forEach(hit -> sources.add(hit.path("_source")));
		return sources;
	}

	protected static void deleteIndex(String index) throws IOException {
		StandIns.elasticsearch("DELETE", "/" + index, null);
	}

	protected ResponseEntity<RegistrationKey> postRegistrationKey() {
		return rest.postForEntity("/api/v1/vcenter-registration-key", null, RegistrationKey.class);
	}

	/** A registration key, with the secondary cluster and object store that it needs. */
	protected RegistrationKey registrationKey() throws IOException {
		// Version 9.7 is one that acceptsOnlySecondaryClusterVersionsFromTheMinimum expects to
		// pass.
		addSecondaryCluster("NetApp Release 9.7: Thu Jan 10 2020");
		addObjectStore();
		return postRegistrationKey().getBody();
	}

	/** Registers an NDB of the given vCenter and address as the NDB does with its key. */
	protected Boolean registerProxy(RegistrationKey key, String vcUuid, String ndbIp) throws IOException {
		VCenterProxyRegistrationObject parameters = new VCenterProxyRegistrationObject();
		parameters.setRelease("1.0");
		parameters.setVcUUID(vcUuid);
		parameters.setVcName("vcenter.example.local");
		parameters.setNdbIP(ndbIp);
		// The parameters travel as a JSON string inside the JSON body. The queue names are the
		// last segments of the key's queue URLs, and the service echoes operationId 42 in its
		// answer.
		Map<String, Object> registration = Map.of("parameters", JSON.writeValueAsString(parameters),
				"inboundQueueName", queueName(key.getInBoundQueue()),
				"outBoundQueueName", queueName(key.getOutBoundQueue()), "operationId", 42);
		return rest.postForObject("/proxy-registration", registration, Boolean.class);
	}

	protected static String queueName(String queueUrl) {
		return queueUrl.substring(queueUrl.lastIndexOf('/') + 1);
	}

	/** The messages put on the outbound queue of the key's proxy. */
	protected static List<String> messages(RegistrationKey key) {
		// Gives an empty list when nothing was ever posted to that queue.
		return MessageQueueStandIn.QUEUES.getOrDefault(queueName(key.getOutBoundQueue()), List.of());
	}

	protected static String alerts() {
		// The alerts are joined into one text, so a single contains() check covers all of them.
		return String.join("\n", AuditAndLoggingStandIn.ALERTS);
	}
}
