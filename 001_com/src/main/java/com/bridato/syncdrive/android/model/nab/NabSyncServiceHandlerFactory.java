/*
 * Empty interface with no methods, usable only as a type.
 */
package com.bridato.syncdrive.android.model.nab;

public interface NabSyncServiceHandlerFactory {

}
