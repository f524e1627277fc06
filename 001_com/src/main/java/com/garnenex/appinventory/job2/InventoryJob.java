package com.garnenex.appinventory.job2;

import android.content.Context;

import com.evernote.android.job.Job;
import com.garnenex.appinventory.sync.AppInventorySync;

/**
 * One run of the app inventory: the delta sync with the inventory service, which also stores the
 * apps, scans them for malware and tells listeners that the inventory finished.
 */
public class InventoryJob {
    private final AppInventorySync sync;

    InventoryJob(AppInventorySync sync) {
        this.sync = sync;
    }

    public static InventoryJob create(Context context) {
        return new InventoryJob(AppInventorySync.create(context));
    }

    /**
     * A forced run (the job's default) and a scheduled one both sync; the sync itself falls back to
     * a full upload while the store is empty. Failures are logged by the sync and the job counts
     * as done.
     */
    public Job.Result run(boolean force) {
        sync.runDeltaSync();
        return Job.Result.SUCCESS;
    }
}
