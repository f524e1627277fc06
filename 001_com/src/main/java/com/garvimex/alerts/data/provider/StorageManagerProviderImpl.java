/*
 * Supplies the UUIDs of the device's storage volumes for storage statistics queries, falling back
 * to the default volume UUID when none can be read.
 */
package com.garvimex.alerts.data.provider;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.annotation.RestrictTo;

import com.garnenex.common.util.BugTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StorageManagerProviderImpl extends StorageManagerProvider{

    public final StorageManager storageManager;

    public StorageManagerProviderImpl(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public UUID[] getStorageUuids() {
        List<StorageVolume> volumes = storageManager.getStorageVolumes();

        List<UUID> uuids = new ArrayList<>(volumes.size());
        for (StorageVolume volume : volumes) {
            // getUuid can return null, and such volumes are skipped; a string that UUID.fromString
            // rejects is reported to BugTracker and skipped as well.
            String uuidString = volume.getUuid();

            if (uuidString != null) {
                try {
                    UUID uuid = UUID.fromString(uuidString);
                    uuids.add(uuid);
                } catch (IllegalArgumentException iae) {
                    BugTracker.report(iae);
                }
            }
        }

        // When no volume produced a UUID, StorageManager.UUID_DEFAULT is added, so the returned
        // array is never empty.
        if (uuids.size() == 0) {
            uuids.add(StorageManager.UUID_DEFAULT);
        }

        return uuids.toArray(new UUID[uuids.size()]);
    }
}
