/*
 * Checked exception that carries only a message, for features that are not supported.
 */
package com.mivilin.rescuesdk.internal.exceptions;

public class FeatureNotSupportedException extends Exception {
	public FeatureNotSupportedException(String pMessage) {
		super(pMessage);
	}
}
