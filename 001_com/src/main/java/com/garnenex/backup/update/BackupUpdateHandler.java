/*
 * Applies the tenant backup limit from a device update response to whichever BackupStatus
 * implementation createStatus selects.
 */
package com.garnenex.backup.update;

import android.content.Context;

import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.base.data.model.DeviceMetadata;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;

public class BackupUpdateHandler extends DeviceUpdateResponseHandler {
    /**
     * Hook for processing saved metadata.
     *
     * @param context Base context
     * @param metadata Tenant metadata from server
     */
    public void applyMetadata(Context context, DeviceMetadata metadata) {
        BackupStatus status = BackupStatus.createStatus(context);

        // A null limit leaves the stored value unchanged.
        if (metadata.getTenantBackupLimit() != null) {
            status.setBackupLimit(metadata.getTenantBackupLimit().longValue());
        }
    }

    @Override
    public void apply(Context context, DeviceUpdateResponse response) {
        // The response must be a DeviceMetadata; any other subtype makes this cast throw
        // ClassCastException.
        applyMetadata(context, (DeviceMetadata) response);
    }
}
