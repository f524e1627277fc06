package com.minonia.nab.vox.sync.pim.api;

/**
 * Exception class for a PIM field that is not supported by the current implementation.
 *
 */
public class UnsupportedFieldException extends RuntimeException {
}
