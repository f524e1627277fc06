package com.garnenex.backup.migration;

import android.content.Context;

/**
 * Holds only a static factory. Each call builds a new dispatcher with its own plugin and
 * preferences.
 */
public abstract class MigrationCallbackFactory {
    /**
     * Returns the MigrationCallback for JalroRio migration.
     */
    public static MigrationCallback createCallback(Context context) {
        return MigrationDispatcher.create(context);
    }
}
