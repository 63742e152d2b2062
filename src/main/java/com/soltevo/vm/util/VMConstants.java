/*
 * Holds the constants shared across the service: index and type names, map keys, queue name parts,
 * delimiters, REST paths, alert log types and operation names. The class has only a private
 * constructor and static fields, so it is used only through those fields and is never
 * instantiated.
 */
package com.soltevo.vm.util;

public class VMConstants {

    private VMConstants() {}
    
    public static final String FAILURE = "FAILURE";
    public static final String SUCCESS = "SUCCESS";
    /**
     * VMCommonUtility.postVmAlerts sets these as the alert log type: INFO for a true result and
     * ERROR for a false one.
     */
    public static final String LOG_TYPE_INFO = "INFO";
    public static final String LOG_TYPE_ERROR = "ERROR";
    public static final String REG_KEY_HASH_DELIMITER = "##";
    /**
     * REG_KEY_DELIMITER "##::##" begins with both "##" and "##::", so splitting on either shorter
     * delimiter also cuts through text that was joined with the longer one.
     */
    public static final String REG_KEY_HASH_COLON_DELIMITER = "##::";
    public static final String INBOUND_QUEUE_PREFIX = "CROProxy2CRO_";
    public static final String OUTBOUND_QUEUE_PREFIX = "CRO2CROProxy_";
    public static final String FIFO_SUFFIX = ".fifo";
    public static final String ACCESSKEY = "accessKeyForSqs";
    public static final String SECRETKEY = "secretKeyForSqs";
    public static final String COMMA_DELIMITER = ",";
    public static final String REG_KEY_DELIMITER = "##::##";
    public static final String QUEUE_TYPE_INBOUND = "inBoundQueue";
    public static final String QUEUE_TYPE_OUTBOUND = "outBoundQueue";
    /**
     * VMCommonUtility.randomNumberGenerator compares this value with the isDevEnvironment property
     * ignoring case.
     */
    public static final String IS_DEV_ENV = "True";
    /**
     * This is one day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
     */
    public static final long REG_KEY_VALIDITY_MS = 86400000;
    public static final String CLUSTER_IDENTITY_INDEX_NAME = "cluster-identity";
    public static final String CLUSTER_IDENTITY_TYPE_NAME = "cluster-identity-info";
    public static final String AUTHENTICATED = "authenticated";
    public static final String IS_CRO_PROXY_CLUSTER = "is-cro-proxy-cluster";
    public static final String STRING_TRUE = "true";
    public static final String SPACE_DELIMITER = " ";
    public static final String OBJECTSTORE_CREATE_STATUS = "objectStoreCreateStatus";
    public static final String CREATED = "Created";
    public static final String S3_INDEX_NAME = "s3";
    public static final String REGISTER_KEY_INDEX_NAME = "cluster-registration-key";
    public static final String REGISTER_KEY_TYPE_NAME = "cluster-registration-key-info";
    public static final String QUEUE_INDEX_NAME = "queue";
    public static final String QUEUE_TYPE_NAME = "queue-info";
    public static final String QUEUE_NAME = "queueName";
    public static final String AUTHENTICATION_STATUS = "authenticationStatus";
    public static final String BLANK = "";
    public static final String COLON_DELIMITER = ":";
    public static final String DEFAULT_TENANT_ID = "1";
    public static final String FQDN = "FQDN";
    public static final String PROXY_INDEX_NAME = "proxy";
    public static final String PROXY_INDEX_TYPE = "proxy-info";
    /**
     * VMCommonUtility.postVmAlerts sets this as the service name on every alert it builds.
     */
    public static final String VMMANAGEMENT_SERVICE = "VmManagementService";
    public static final String VM_REGISTRATION = "VM Registration";
    public static final String PROXY_UUID_FIELD = "proxyUuid";
    public static final String NDB_DOWNLOAD_LINK = "https://vendor.example/NDB/install";
    public static final String INTERNAL_RELEASE_IDENTIFIER = "__";
    public static final double VALID_SECONDARY_CLUSTER_VERSION = 9.6;
    public static final String GENERATE_VM_REGISTRATION_KEY_API = "/api/v1/vcenter-registration-key";
    public static final String DOC_ID = "id";
    public static final int QUEUE_MAP_SIZE = 2;
    public static final String TUNNEL_TYPE_REST = "REST";
    public static final String HTTPS = "https";
    public static final String REST_REQUEST_PARAMS = "RESTAPIParams";
    public static final String REST_ENDPOINT = "RESTEndPoint";
    public static final String REST_API_TYPE = "RESTAPIType";
    public static final String SEED_API_RST_CALL = "/api/v1/ndb-seeding";
    public static final String SEED_API_OPERATION = "Ndb_seed_Api";
    public static final String SEED_NDB_ENDPOINT = "/api/rest/v1/seed";
    public static final String OPERATION_ID = "operationId";
    public static final String PARAMETERS = "Seed-Request";
    public static final String OPERATION_NAME = "operationName";
    public static final String SEED_STATUS = "seedstatus";
    public static final String IN_PROGRESS = "in-progress";
    /**
     * 443 is the standard port for the HTTPS scheme named above.
     */
    public static final int DEFAULT_PORT = 443;
    public static final int TIME_OUT = 60;
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String VCUUID = "vcUuid";
    public static final String SEMICOLON_DELIMITER = ";";
    public static final String DECIMAL_POINT = ".";
    public static final String SEED_INDEX = "seed";
    public static final String SEED_INDEX_TYPE = "seed-info";
    public static final String CRO_API_INDEX = "cro-api";
    public static final String CRO_API_INDEX_TYPE = "cro-api-info";
    public static final String P2S_STATUS = "p2s_status";
    public static final String VM_PROTECT_PATH = "/vm/";
    /**
     * The pattern has four dotted octets. Each octet accepts 0 to 199 through [01]?\d\d?, 200 to
     * 249 through 2[0-4]\d, and 250 to 255 through 25[0-5]. The ^ and $ anchors require the whole
     * string to match.
     */
    public static final String IPADDRESS_PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
	public static final String VM_PROTECT_SOURCE_PATH = ":/vm/";

    //NDAS Batch Properties
    public static final Integer BATCH_SIZE = 24;
    public static final Object COLON=":";

	// ProtectionHelper constants
	public static final String OBJECT_STORE_NAME = "objectStoreName";

	public static final String CLUSTER_UUID = "clusterUuid";

	public static final String PROTECT_VM_API = "/api/v1/vm-protection";

	public static final String SNAPMIRROR_HISTORY_INDEX_NAME = "snapmirror-history";

	public static final String SNAPMIRROR_HISTORY_TYPE_NAME = "snapmirror-history-info";

	public static final String CLUSTER_OBJECT_STORE_INDEX_NAME = "objectstore-cluster";

	// ProtectVm constants
	public static final String VM_PROTECTION_INITIATED = "VM Protection initiated successfully.";

	public static final String VM_PROTECTION_FAILED = "VM Protection failed. ";

	public static final String NDB_VERSION = "1.0";
	
	/**
	 * These are HTTP method names stored as plain strings.
	 */
	public static final String REST_API_TYPE_POST = "POST";
	
	public static final String REST_API_TYPE_GET = "GET";
	
	/**
	 * VMDiscoveryServiceImpl passes this as the operation name when it builds the get-VM-list
	 * request map.
	 */
	public static final String VM_DISCOVERY_OPERATION_NAME = "getVmListAll";
	
	public static final String VM_DISCOVERY_OPERATION_ENDPOINT = "/api/rest/v1/vm";

	public static final String VCUUID_QUERY_PARAM = "vcuuid";
	
	public static final String TAG = "tag";

	public static final String VM_COUNT = "count";
	
	public static final String INCLUDE_VM_CONFIG = "includevmconfig";
	
	/**
	 * This is the operation name on VM discovery alerts, and it differs from the request operation
	 * name getVmListAll.
	 */
	public static final String VM_DISCOVERY = "VM Discovery";
	
	/**
	 * This and the next two constants are the separators used in a URL query string.
	 */
	public static final String QUESTION_MARK_SYMBOL = "?";
	
	public static final String EQUALS_SYMBOL = "=";
	
	public static final String AMPERSAND_SYMBOL = "&";
}
