package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.Usage;

/**
 * Reads the account's storage usage from the server and keeps the last answer.
 */
public interface UsageManager {
    Usage fetchUsage(boolean isRetry, Long bytesToUpload) throws ModelException;

    void saveUsage(long usedSpace, long allSpace, long personalUsage);
}
