package com.soltevo.vm.exception;

/**
 * Defines the exception types used in
 * VM Management
 */
public class RegistrationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public RegistrationFailedException() {
	}

	/**
	 * @param exceptionMessage
	 */
	public RegistrationFailedException(String exceptionMessage) {
		super(exceptionMessage);
	}

	/**
	 * @param message
	 * @param throwable
	 */
	public RegistrationFailedException(String message, Throwable throwable) {
		// Keeps the original failure as the cause, so its stack trace is still available.
		super(message, throwable);
	}
}
