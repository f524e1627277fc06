/*
 * Runs one device sync inside a wakeful service, using only the providers the
 * UpdateListenerRegistry supplies; the intent's contents are not read.
 */
package com.garnenex.base.update.service;

import android.content.Intent;

import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.base.update.sync.UpdateSyncManager;

public final class DataUpdateService  extends AbstractWakefulService {

    public DataUpdateService() {
        super("data_update_service");
    }

    @Override
    protected void doWakefulWork(final Intent intent) {
        UpdateSyncManager.create(this).run();
    }
}
