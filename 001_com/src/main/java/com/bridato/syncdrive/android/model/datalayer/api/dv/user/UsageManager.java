package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

/**
 * Declares no methods; fetchUsage and saveUsage exist only on UsageManagerImpl.
 */
public interface UsageManager {
}
