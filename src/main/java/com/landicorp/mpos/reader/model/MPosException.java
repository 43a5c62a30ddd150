/*
 * Carries a result code and uses its MPosResultCode description as the exception message.
 */
package com.landicorp.mpos.reader.model;

/**
 * A reader call refused before anything is sent, with its result code (1: bad parameter).
 */
public class MPosException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public MPosException(int errorCode) {
		// Any code is accepted; one with no text of its own gets the unknown-error description.
		super(MPosResultCode.getDescription(errorCode));
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
