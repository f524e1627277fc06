/*
 * Marks upload callbacks as FileTask callbacks, adding no members of its own.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.transport.FileTask;

public interface UploadCallback<T> extends FileTask.Callback<T> {
}
