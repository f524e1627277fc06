/*
 * Lets long-running work poll whether it should stop; LocalFileBrowserImpl checks it per volume
 * and per row.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

public interface CancelHandler {

   boolean isCancelled();
}
