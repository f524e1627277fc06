/*
 * Declares no methods, so it works only as a marker type.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

public interface RestorePauseHandler {
}
