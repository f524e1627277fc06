/*
 * Keeps the last document scan time, loaded from its own shared preferences file when the single
 * instance is created.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDocumentsHandler {
    public long lastScanningTime;
    public final SharedPreferences preferences;
    public final Log log;

    @Inject
    public LocalDocumentsHandler(Log log, Context context) {
        this.log = log;
        this.preferences = context.getSharedPreferences("LocalDocumentsHandler", 0);
        this.lastScanningTime = this.preferences.getLong("last_scanning_time", -1);
        // A stored time later than now, for example after the clock moved back, is treated like no
        // stored value and becomes -1.
        if (System.currentTimeMillis() < this.lastScanningTime) {
            this.lastScanningTime = -1;
        }
    }
}
