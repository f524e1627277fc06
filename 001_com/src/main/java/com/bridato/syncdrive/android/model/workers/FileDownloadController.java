package com.bridato.syncdrive.android.model.workers;

/**
 * Declares no methods; FileDownloadControllerImpl implements it.
 */
public interface FileDownloadController {
}
