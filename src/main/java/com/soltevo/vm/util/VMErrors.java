/*
 * Holds error code strings, where ERROR_500 is the HTTP server-error status written as text.
 */
package com.soltevo.vm.util;

public class VMErrors {
	private VMErrors() {
	}

	public static final String ERROR_500 = "500";

}
