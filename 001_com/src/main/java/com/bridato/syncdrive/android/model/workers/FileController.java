package com.bridato.syncdrive.android.model.workers;

/**
 * Declares no methods; FileControllerImpl implements it.
 */
public interface FileController {
}
