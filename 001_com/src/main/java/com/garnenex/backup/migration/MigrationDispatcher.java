/*
 * Forwards migration requests from the MigrationCallback interface to a BackupScheduler; create
 * wires one up with a plugin and preferences built from a context.
 */
package com.garnenex.backup.migration;

import android.content.Context;

import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;

public class MigrationDispatcher implements MigrationCallback {
    private final BackupScheduler scheduler;

    public static MigrationDispatcher create(Context context) {
        return new MigrationDispatcher(new BackupScheduler(
                new HLMobileMagnetPlugin(context),
                MigrationPreferences.create(context)));
    }

    public MigrationDispatcher(BackupScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void handleRequest(MigrationRequest req) {
           scheduler.runMigration(req);
    }
}
