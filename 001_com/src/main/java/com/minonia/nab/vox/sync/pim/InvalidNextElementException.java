package com.minonia.nab.vox.sync.pim;

import java.util.NoSuchElementException;

/**
 * This exception is thrown to notify that a next element is invalid.
 */
public class InvalidNextElementException extends NoSuchElementException {
	/**
	 * The constructor leaves this null; the text goes only to the superclass message.
	 */
	public String detail;

	public InvalidNextElementException(String detail) {
		super(detail);
	}
}
