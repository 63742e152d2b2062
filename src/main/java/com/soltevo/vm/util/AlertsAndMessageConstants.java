/*
 * Holds the alert and message texts used for vCenter registration, NDB authentication and VM
 * discovery. Texts containing {0} or {1} are patterns meant for
 * VMCommonUtility.formatAlertMessage, which fills the placeholders with MessageFormat.
 */
package com.soltevo.vm.util;

public class AlertsAndMessageConstants {

	/**
	 * The private constructor stops instantiation, so the texts are only reachable as static
	 * fields.
	 */
	private AlertsAndMessageConstants() {
	}

	// VM REGISTRATION ALERTS AND MESSAGES

	public static final String VM_REGISTRATION_FAILURE_MSG_1 = "NDB count should be less than 4 for vCenter registration.";

	/**
	 * {0} is the minimum secondary cluster version, and formatting with 9.6 gives "...greater than
	 * or equal to 9.6...".
	 */
	public static final String VM_REGISTRATION_FAILURE_MSG_2 = "No secondary clusters found."
			+ "Atleast one secondary cluster with version greater than or equal to {0} should be added for vCenter registration.";

	public static final String VM_REGISTRATION_FAILURE_MSG_3 = "Object store should be added for vCenter registration.";

	public static final String VM_REGISTRATION_FAILURE_MSG_4 = "Queue channels not found."
			+ "Queue channels should be created for VM registration.";

	public static final String VM_REGISTRATION_FAILURE_MSG_5 = "Failed to create Queue channels.";

	public static final String VM_REGISTRATION_FAILURE_MSG_6 = "Failed to create vCenter Registration Key.";

	/**
	 * This text takes two arguments in order: {0} is the unsupported version or versions, and {1}
	 * is the required minimum.
	 */
	public static final String VM_REGISTRATION_FAILURE_MSG_7 = "Secondary clusters version {0} registered with NDAS is/are not supported."
			+ "For vCenter registration secondary cluster version should be greater that or equal to {1}.";

	// VM NDB AUTHENTICATION ALERTS AND MESSAGES

	public static final String VM_NDB_AUTHENTICATION_MSG_1 = "NDB {0} authentication initiated successfully.";

	/**
	 * {0} names the NDB being authenticated, and the same placeholder appears in
	 * VM_NDB_AUTHENTICATION_MSG_1.
	 */
	public static final String VM_NDB_AUTHENTICATION_MSG_2 = "Failed to initiate NDB {0} authentication.";

	public static final String VM_NDB_AUTHENTICATION_MSG_3 = "Invalid credentials.Failed to authenticate NDB.";

	public static final String VM_NDB_AUTHENTICATION_MSG_4 = "NDB authenticated successfully.";

	public static final String VM_NDB_AUTHENTICATION_MSG_5 = "NDB authentication in-progress.";
	
	// VM discovery ALERTS AND MESSAGES
	
	public static final String VM_NDB_VM_LIST_MSG_1 = "vCenter discovered successfully.";

	/**
	 * VMDiscoveryServiceImpl posts this text as an error alert, both when the queue post fails and
	 * when an exception is caught.
	 */
	public static final String VM_DISCOVERY_MSG_1 = "VM discovery initiation failed.";

	/**
	 * VMDiscoveryServiceImpl posts this text as an info alert only after the request has been
	 * posted to the queue.
	 */
	public static final String VM_DISCOVERY_MSG_2 = "VM discovery initiated successfully.";





}
