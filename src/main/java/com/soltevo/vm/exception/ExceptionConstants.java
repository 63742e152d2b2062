/*
 * Holds shared string constants for VM management errors: one error code and several failure
 * messages used when raising exceptions.
 */
package com.soltevo.vm.exception;

/**
 * Defines types of constants present in
 * VM Management
 */
public class ExceptionConstants {

	/**
	 * Private so the class cannot be instantiated.
	 */
	private ExceptionConstants(){}
	
	public static final String ERROR_1018 = "1018";
	
	public static final String QUEUE_CREATION_FAILED = "Queue creation failed.";
	
	public static final String INVALID_IP_ADDRESS = "Invalid format for IP Address";

	public static final String NDB_IP_NOT_FOUND = "Unable to fetch NDB IP for the given VMs";
	
	public static final String INVALID_DETAILS_FOR_PROTECT_PATH = "Invalid Vm List or NDB details to prepare Snapmirror Path";
	
}
