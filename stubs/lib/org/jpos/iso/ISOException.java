package org.jpos.iso;

/**
 * Stand-in for jPOS's ISOException (jPOS is AGPL and is not used): a message could not be packed
 * or unpacked.
 */
public class ISOException extends Exception {

	public ISOException(String message, Throwable cause) {
		super(message, cause);
	}
}
