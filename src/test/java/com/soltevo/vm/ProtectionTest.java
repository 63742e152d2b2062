/*
 * Tests VM protection. Several VMs are posted with one disk policy, schedule and destination. The
 * test checks the snapmirror-protect request that reaches the proxy's outbound queue and the
 * history kept per VM. It also checks the answers when the vCenter has no NDB and when the NDB
 * address is a host name.
 */
package com.soltevo.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.vm.domain.RegistrationKey;
import com.soltevo.vm.response.VMServiceResponse;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ProtectionTest extends ServiceTest {

	private static final String VC_UUID = "0c9e8d7f-6a5b-4c3d-2e1f-0a9b8c7d6e5f";

	/**
	 * Each VM name n becomes an entry with uuid "n-uuid", this class's vCenter uuid and the given
	 * proxy uuid.
	 */
	private ResponseEntity<VMServiceResponse> protect(String proxyUuid, String... vmNames) {
		List<Map<String, String>> vms = Arrays.stream(vmNames).map(vmName -> Map.of("vmname", vmName,
				"vmUUID", vmName + "-uuid", "vcuuid", VC_UUID, "proxyuuid", proxyUuid)).toList();
		Map<String, Object> request = Map.of("vmsToProtect", vms, "diskPolicy", "MirrorAllSnapshots",
				"diskSchedule", "hourly", "diskDestination", "svm_dr");
		return rest.postForEntity("/api/v1/vm-protection", request, VMServiceResponse.class);
	}

	@Test
	void protectsVms() throws IOException {
		RegistrationKey key = registrationKey();
		registerProxy(key, VC_UUID, "10.0.0.5");

		ResponseEntity<VMServiceResponse> response = protect(key.getProxyUuid(), "vm1", "vm2");

		assertEquals(HttpStatus.OK, response.getStatusCode());
		assertEquals("SUCCESS", response.getBody().getStatus());
		// Message 0 is the registration answer, so the protect request is message 1.
		JsonNode request = JSON.readTree(messages(key).get(1));
		assertEquals("snapmirror-protect", request.path("operationName").asText());
		assertEquals("<netapp><snapmirror-protect><path-list>"
				+ "<snapmirror-path>10.0.0.5:/vm/vm1</snapmirror-path><snapmirror-path>10.0.0.5:/vm/vm2</snapmirror-path>"
				+ "</path-list><destination-volume-suffix>_ndas</destination-volume-suffix><policy>MirrorAllSnapshots</policy>"
				+ "<schedule>hourly</schedule><destination-vserver>svm_dr</destination-vserver></snapmirror-protect></netapp>",
				request.path("parameters").asText());
		// One snapmirror-history document per protected VM, so two for vm1 and vm2.
		assertEquals(2, sources("snapmirror-history").size());
	}

	@Test
	void failsForVcenterWithoutNdb() {
		// Nothing is registered for this vCenter, so the service finds no NDB and answers 500 with
		// status FAILURE.
		ResponseEntity<VMServiceResponse> response = protect("no-proxy", "vm1");

		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, response.getStatusCode());
		assertEquals("FAILURE", response.getBody().getStatus());
	}

	@Test
	void failsForNdbAddressThatIsNotIpv4() throws IOException {
		RegistrationKey key = registrationKey();
		// A host name instead of a dotted IPv4 address must make protection fail before any
		// request is built.
		registerProxy(key, VC_UUID, "ndb.example.local");

		ResponseEntity<VMServiceResponse> response = protect(key.getProxyUuid(), "vm1");

		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, response.getStatusCode());
		assertTrue(response.getBody().getMessage().endsWith("Invalid format for IP Address"));
	}
}
