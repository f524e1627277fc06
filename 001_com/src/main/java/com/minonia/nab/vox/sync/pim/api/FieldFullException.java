package com.minonia.nab.vox.sync.pim.api;

/**
 * Exception class for a PIM field that cannot take more values.
 *
 */
public class FieldFullException extends RuntimeException {
}
