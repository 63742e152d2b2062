/*
 * Holds shared string constants: request and map keys, index names, operation names and
 * user-facing message templates. The class only exposes static fields, so callers read them
 * directly and no state is kept. Some templates use {0}-style placeholders for
 * java.text.MessageFormat while others use %s for String.format, so each must be filled with the
 * matching formatter.
 */
package com.soltevo.vm.utils;

/**
 * This Class is to store the constants.
 */
public class Constants {

	/**
	 * The private constructor stops instantiation.
	 */
	private Constants() {}

	public static final String NAME = "name";
	public static final String VERSION = "version";
	public static final String OPERATION_ID = "operationId";
	public static final String PARAMETERS = "parameters";
	public static final String TUNNEL_TYPE = "tunnelType";
	public static final String OPERATION_NAME = "operationName";

	public static final String AUTH_TYPE = "authType";
	public static final String AUTH_TYPE_BASIC = "basic";
	public static final String AUTH_STRING = "authString";
	public static final String QUEUE_NAME = "queueName";
	public static final String QUEUE_TYPE_INBOUND = "inBoundQueue";
	public static final String QUEUE_TYPE_OUTBOUND = "outBoundQueue";

	public static final String PROXY_INDEX = "proxy";
	public static final String PROXY_INDEX_TYPE = "proxy-info";
	public static final String ALERT_INDEX = "alerts";
	public static final String ALERT_INDEX_TYPE = "ErrorDetails";
	public static final String NDB_OPERATIONNAME_REGISTRATION_NOTIFICATION = "Register CRO Proxy";
	public static final String SEND_RESGISTRATION_ERROR = "send_registration_error";
	/**
	 * Despite the name this is a single space, so its length is 1 and isEmpty() returns false on
	 * it.
	 */
	public static final String EMPTY_STRING = " ";

	/**
	 * The {0} placeholders follow java.text.MessageFormat syntax; String.format would leave them
	 * as literal text.
	 */
	public static final String MQ_REG_SUCCESS_MSG = "Successfully registered {0}.";
	public static final String MQ_REG_FAILURE_MSG = "Failed to register {0}.";
	/**
	 * Same text as MQ_REG_FAILURE_MSG; the _2 constant carries the follow-up sentence for the
	 * blocked case.
	 */
	public static final String MQ_REG_BLOCKED_FAILURE_MSG = "Failed to register {0}.";
	public static final String MQ_REG_BLOCKED_FAILURE_MSG_2 = "{0} NDAS is already registered with another cluster.";

	/**
	 * String.format runs once at class load and only fills %s, giving "Version [{0}] of ONTAP is
	 * not supported by NDAS. The supported versions are: [{1}]. " with {0} and {1} still open for
	 * MessageFormat.
	 */
	public static final String MQ_REG_VERSION_FAILURE_MSG = String.format("Version [{0}] of ONTAP is not supported %s ",
			"by NDAS. The supported versions are: [{1}].");
	/**
	 * Unlike the templates around it, this one takes a %s argument for String.format.
	 */
	public static final String MQ_UNAUTH_RESPONSE_MSG = "UnAuthorized error in zapi response for %s.";
	public static final String MQ_REREG_SUCCESS_MSG = "Successfully re-registered {0}.";
	public static final String MQ_REREG_FAILURE_MSG = "Failed to re-register {0}.";

	public static final String CHANGE_ACCESSKEYS_SUCCESS_MSG = "Accesskeys changed successfully.";
	/**
	 * Evaluates to "Access denied. Please check the accesskeys provided."
	 */
	public static final String CHANGE_ACCESSKEYS_FAILURE_MSG_ONE = String.format("Access denied. %s",
			"Please check the accesskeys provided.");
	public static final String CHANGE_ACCESSKEYS_FAILURE_MSG_TWO = String.format("Failed to validate accesskeys. %s",
			"Please try again later.");
	/**
	 * This text is a substring of the formatted MQ_REG_VERSION_FAILURE_MSG, so a contains check on
	 * it picks out version failures.
	 */
	public static final String VERSION_ERROR_IDENTIFIER = "of ONTAP is not supported by NDAS.";
	public static final String LOG_TYPE_ERROR = "ERROR";
	public static final String ERROR_FIELD = "error";
	public static final String SEND_REGISTRATION_BLOCKED_ERROR = "send_registration_blocked_error";

	public static final String NDB_OPERATIONNAME_AUTHENTICATE = "registerProxy";
	public static final String SEND_APPLICATION_LINK = "send_application_link";
	public static final String LOG_TYPE_INFO = "INFO";
	public static final String AUTHENTICATE = "Authenticate";
	public static final String MESSAGE_SERVICE = "MESSAGE_SERVICE";
	/**
	 * The literal 'T' separates date and time; the pattern has whole seconds and no zone or
	 * offset.
	 */
	public static final String ELASTICSEARCH_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * These keyword constants repeat the values of NAME, TUNNEL_TYPE and VERSION, so either name
	 * yields the same key.
	 */
	public static final String NDB_OPERATION_NAME_KEYWORD = "name";
	public static final String NDB_TUNNEL_TYPE_KEYWORD = "tunnelType";
	public static final String NDB_TUNNEL_TYPE = "REST";
	public static final String NDB_CURR_CHECKSUM_KEYWORD = "curChecksum";
	public static final String NDB_PREV_CHECKSUM_KEYWORD = "prevChecksum";
	public static final String NDB_VERSION_KEYWORD = "version";
	public static final String NDB_VERSION = "1.0";
	public static final String REGISTRATION_SUCCESSFUL = "registered";
	public static final String RESULT = "result";
	public static final String REGISTRATION_HANDSHAKE_FAILED = "NDB registration handshake could not be completed";
	public static final String KEY_INDEX_NAME = "cluster-registration-key";
	/**
	 * PROXY_UUID and PROXY_UUID_2 differ only in first-letter case, which makes them distinct keys
	 * in case-sensitive lookups.
	 */
	public static final String PROXY_UUID = "ProxyUuid";
	public static final String PROXY_UUID_2 = "proxyUuid";
	public static final String EXPIRY_DATE = "expiryDate";
	public static final String VCUUID = "vcUuid";
	public static final String REGISTRATION_API = "/proxy-registration";
	public static final String TUNNEL_TYPE_REST = "REST";
	public static final String HTTPS = "https";

	public static final String REST_REQUEST_PARAMS = "RESTAPIParams";
	public static final String REST_ENDPOINT = "RESTEndPoint";
	public static final String REST_API_TYPE = "RESTAPIType";
}
