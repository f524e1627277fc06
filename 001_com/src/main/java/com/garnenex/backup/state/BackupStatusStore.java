/*
 * Contract for storing the friendly-name-updated flag and the last backup operation result.
 */
package com.garnenex.backup.state;

import com.garnenex.backup.service.OperationStatus;

public interface BackupStatusStore {

    void setFriendlyNameUpdated(boolean friendlyNameUpdated);

    boolean isFriendlyNameUpdated();

    void setLastResult(OperationStatus result);

    OperationStatus getLastResult();

}
