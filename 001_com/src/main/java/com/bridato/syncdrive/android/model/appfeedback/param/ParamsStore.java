/*
 * Marker type for params stores; it declares no methods.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

public interface ParamsStore {
}
