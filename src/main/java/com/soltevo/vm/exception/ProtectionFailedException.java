package com.soltevo.vm.exception;

/**
 * Defines the exception types used in
 * VM Management
 */
public class ProtectionFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProtectionFailedException() {
	}

	/**
	 * @param exceptionMessage
	 */
	public ProtectionFailedException(String exceptionMessage) {
		super(exceptionMessage);
	}

	/**
	 * @param message
	 * @param throwable
	 */
	public ProtectionFailedException(String message, Throwable throwable) {
		// Keeps the original failure as the cause, so its stack trace is still available.
		super(message, throwable);
	}
}
