package com.soltevo.vm.exception;

/**
 * Defines the exception types used in
 * VM Management
 */
public class InvalidArgumentException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidArgumentException() {
	}

	/**
	 * @param exceptionMessage
	 */
	public InvalidArgumentException(String exceptionMessage) {
		super(exceptionMessage);
	}

	/**
	 * @param message
	 * @param throwable
	 */
	public InvalidArgumentException(String message, Throwable throwable) {
		// Keeps the original failure as the cause, so its stack trace is not lost.
		super(message, throwable);
	}
}
