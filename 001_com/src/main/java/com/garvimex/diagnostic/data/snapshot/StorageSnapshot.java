package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import com.garvimex.GarviMexApi;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.tools.StorageApi;

import java.util.Date;

/**
 * Records internal and external storage size and free space, in bytes, and at most once a day
 * (the mounted_storage throttle) the bytes used per type of content.
 */
public final class StorageSnapshot extends ThrottledSnapshot {
    // 3: mounted_storage
    public final Throttle mountChecker;

    /**
     * @param offline true to collect the per-type usage now, whatever the throttle says
     */
    public StorageSnapshot(Context context, Date date, boolean offline) {
        super(context, date);
        mountChecker = Throttle.create(context, 3, offline);
    }

    @Override
    public final void collect() {
        StorageApi storageApi = GarviMexApi.getInstance(context).getStorageApi();
        if (storageApi == null) {
            return;
        }
        DeviceStorage deviceStorage = storageApi.getDeviceStorage();
        putValue("total_internal_storage", String.valueOf(deviceStorage.getTotalPrimaryStorageSize()));
        putValue("free_internal_storage", String.valueOf(deviceStorage.getFreePrimaryStorageSize()));
        long total = deviceStorage.getTotalSecondaryStorageSize();
        // Devices without secondary storage omit both external keys rather than saving zeros.
        if (total > 0) {
            putValue("total_external_storage", String.valueOf(total));
            putValue("free_external_storage", String.valueOf(deviceStorage.getFreeSecondaryStorageSize()));
        }
        if (mountChecker.shouldRun()) {
            FilesStorageUsage usage = storageApi.getFileStorageUsage();
            putValue("audio_storage_used", String.valueOf(usage.getTotalUsedByAudio()));
            putValue("video_storage_used", String.valueOf(usage.getTotalUsedByVideo()));
            putValue("picture_storage_used", String.valueOf(usage.getTotalUsedByImages()));
            putValue("document_storage_used", String.valueOf(usage.getTotalUsedByDocs()));
            putValue("other_storage_used", String.valueOf(storageApi.getOthersSize()));
        }
    }
}
