package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

/**
 * Declares no methods, so code holding only this type cannot call repository operations.
 */
public interface RepositoryManager {
}
