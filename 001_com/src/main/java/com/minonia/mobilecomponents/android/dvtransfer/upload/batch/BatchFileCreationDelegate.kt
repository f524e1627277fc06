package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

/**
 * Receives the result of a batch file creation.
 *
 * @suppress
 */
public interface BatchFileCreationDelegate
