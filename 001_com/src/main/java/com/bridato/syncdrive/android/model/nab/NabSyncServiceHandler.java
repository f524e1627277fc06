/*
 * Declares an empty interface with no methods.
 */
package com.bridato.syncdrive.android.model.nab;

public interface NabSyncServiceHandler {
}
