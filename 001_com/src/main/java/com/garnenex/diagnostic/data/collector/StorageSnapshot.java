/*
 * Records device storage sizes in bytes under the storage_snapshot key. collect runs only when the
 * diagnostic.support feature is on. It loads device storage and records internal totals, adding
 * external ones when a secondary total is present, then loads and records per-type file usage only
 * if the mounted-storage throttle allows. The constructor prepares the throttle, storage API and
 * feature DAO before any collect call.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.diagnostic.data.model.Setting;
import com.garnenex.diagnostic.data.snapshot.Snapshot;
import com.garnenex.diagnostic.data.snapshot.SnapshotThrottle;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.tools.StorageApi;

import java.util.Date;

public class StorageSnapshot extends Snapshot {

    private static final String KEY = "storage_snapshot";

    // Limits how often the file storage usage is collected.
    private SnapshotThrottle mountChecker;

    private ClientFeatureDao featureDao;
    private StorageApi storageApi;
    private Context context;
    private FilesStorageUsage fileStorageUsage;
    private DeviceStorage deviceStorage;

    /**
     * mountReset is passed to the throttle policy as its force-reset flag.
     */
    public StorageSnapshot(Context context, Date timestamp, boolean mountReset) {
        super(context, timestamp, KEY);
        this.context = context;
        initMountChecker(mountReset);
        initStorageApi();
        initFeatureDao();
    }

    private void initStorageApi() {
        storageApi = GarviMexApi.getInstance(context).getStorageApi();
    }

    private void initFeatureDao() {
       featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
    }

    private void initMountChecker(boolean forceMountReset) {
        mountChecker = SnapshotThrottle.policyFor(context,
                SnapshotThrottle.SnapshotInterval.MOUNTED_STORAGE, forceMountReset);
    }

    @Override
    protected void collect() {

        if (isSupportEnabled()) {

            // Device storage is reloaded on each enabled collect, so the internal figures reflect
            // the current state.
            loadDeviceStorage();
            collectInternalStorage();

            // allow() decides on each collect whether per-type usage is loaded and recorded this
            // time.
            if (mountChecker.allow()) {
                // Collected only when the throttle allows it.
                loadFileStorageUsage();
                collectFileUsage();
            }
        }
    }

    private boolean isSupportEnabled() {
        return featureDao.isEnabled("diagnostic.support");
    }

    private void loadDeviceStorage() {
        deviceStorage = storageApi.getDeviceStorage();
    }

    private void collectInternalStorage() {
        addStorageMetric("total_internal_storage",
                deviceStorage.getTotalPrimaryStorageSize());

        addStorageMetric("free_internal_storage",
                deviceStorage.getFreePrimaryStorageSize());

        long total = deviceStorage.getTotalSecondaryStorageSize();
        // With a total of 0 or less, neither external key is written.
        if (total > 0) {
            addStorageMetric("total_external_storage", total);

            addStorageMetric("free_external_storage",
                            deviceStorage.getFreeSecondaryStorageSize());
        }
    }

    private void loadFileStorageUsage() {
        fileStorageUsage = storageApi.getFileStorageUsage();
    }

    private void collectFileUsage() {
        addStorageMetric("audio_storage_used", fileStorageUsage.getTotalUsedByAudio());
        addStorageMetric("video_storage_used",fileStorageUsage.getTotalUsedByVideo());
        addStorageMetric("picture_storage_used",fileStorageUsage.getTotalUsedByImages());
        addStorageMetric("document_storage_used",fileStorageUsage.getTotalUsedByDocs());
        // This total comes straight from storageApi, not from the loaded usage object.
        addStorageMetric("other_storage_used", storageApi.getOthersSize());
    }

    /**
     * Each metric becomes a diagnostic Setting stamped with the snapshot date, whose value is the
     * byte count as a decimal string; 1048576 is stored as "1048576".
     */
    private void addStorageMetric(String name, long bytes) {
        record(Setting.makeDiagnosticMetric(
                name, String.valueOf(bytes), null, null, date));
    }
}
