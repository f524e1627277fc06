package com.garnenex.base.gcm;

/**
 * This exception is thrown when an expected field in the inbound gcm
 * message is missing.
 */
public class InvalidCcsMessageException extends Exception {
}
