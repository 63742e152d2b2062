package com.soltevo.vm.exception;

/**
 * Defines the exception types used in
 * VM Management
 */
public class VMManagementException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	/**
	 * @param exceptionMessage
	 */
	public VMManagementException(String exceptionMessage) {
		this(null, exceptionMessage);
	}

	/**
	 * @param errorCode
	 * @param exceptionMessage
	 */
	public VMManagementException(String errorCode, String exceptionMessage) {
		super(exceptionMessage);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
