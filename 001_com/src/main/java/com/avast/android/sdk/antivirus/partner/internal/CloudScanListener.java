package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;

/**
 * Callback for one cloud scan. It keeps the owner and the settings so that a failure can be passed
 * to a task on the owner's executor.
 */
class CloudScanListener implements ScanCallback {
    public final AntivirusLibrary owner;
    public final ScanSettings settings;

    public CloudScanListener(AntivirusLibrary owner, ScanSettings settings) {
        this.owner = owner;
        this.settings = settings;
    }

    /**
     * Logs the id of the cloud scan and the number of scanned files.
     */
    @Override
    public final void onSuccess(ArrayList list, EncodedEntry server) {
        Log2.logDebug("CloudScan success, id: %s, files: %d", server.name, list.size());

    }

    /**
     * Hands the failure to a task on the owner's executor when a Burger instance is set
     * and the owner's deep scan flag is on.
     */
    @Override
    public final void onFailure(ArrayList list, EncodedEntry server, CloudScanException e) {
        if (settings.burger != null && this.owner.config.deepScan) {
            // If either condition is false, the failure is dropped and no task is queued.
            this.owner.executor.execute(new ScanTask(this, e, server, list, 1));
        }
    }
}
