/*
 * Checks the VM discovery endpoint with the real service. With a registered proxy, the endpoint
 * must answer true, put a getVmListAll request on the proxy's outbound queue whose REST end point
 * carries the vCenter uuid and the count, and send a success alert. For a proxy uuid with no
 * queue, it must answer false and send a failure alert.
 */
package com.soltevo.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.vm.domain.RegistrationKey;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DiscoveryTest extends ServiceTest {

	private static final String VC_UUID = "5d4c3b2a-1f0e-4d9c-8b7a-6f5e4d3c2b1a";

	/**
	 * The count of 25 sent here is what the end point check below looks for as count=25.
	 */
	private Boolean discover(String proxyUuid) {
		return rest.postForObject("/api/v1/vm-discovery", Map.of("vcUuid", VC_UUID, "proxyUuid", proxyUuid, "count", 25),
				Boolean.class);
	}

	@Test
	void initiatesVmDiscovery() throws IOException {
		RegistrationKey key = registrationKey();
		registerProxy(key, VC_UUID, "10.0.0.5");

		assertTrue(discover(key.getProxyUuid()));

		// Index 1 skips message 0, which is the registration answer that registerProxy leaves on
		// the same outbound queue.
		JsonNode request = JSON.readTree(messages(key).get(1));
		assertEquals("getVmListAll", request.path("operationName").asText());
		String endPoint = request.path("parameters").path("RESTEndPoint").asText();
		assertTrue(endPoint.startsWith("/api/rest/v1/vm?"), endPoint);
		assertTrue(endPoint.contains("vcuuid=" + VC_UUID) && endPoint.contains("count=25"), endPoint);
		assertTrue(alerts().contains("VM discovery initiated successfully."));
	}

	@Test
	void reportsDiscoveryFailureForProxyWithoutQueue() {
		// No queue document carries this proxy uuid, so the message endpoint answers false and the
		// service reports failure.
		assertFalse(discover("proxy-without-queue"));
		assertTrue(alerts().contains("VM discovery initiation failed."));
	}
}
