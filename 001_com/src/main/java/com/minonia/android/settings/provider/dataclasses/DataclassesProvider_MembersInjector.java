/*
 * Static setters that each write one field of a DataclassesProvider: its DataClassStats, its
 * DataclassesDatabaseHelper or its Log. Each setter assigns its field directly.
 */
package com.minonia.android.settings.provider.dataclasses;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class DataclassesProvider_MembersInjector {
    public static void injectDataClassStats(DataclassesProvider dataclassesProvider,
            DataClassStats dataClassStats) {
        dataclassesProvider.dataClassStats = dataClassStats;
    }

    /**
     * The helper arrives typed as Object and is cast here. Passing any other type throws
     * ClassCastException at injection time, not later.
     */
    public static void injectDataclassesDatabaseHelper(DataclassesProvider dataclassesProvider,
            Object dataclassesDatabaseHelper) {
        dataclassesProvider.dataclassesDatabaseHelper = (DataclassesDatabaseHelper) dataclassesDatabaseHelper;
    }

    public static void injectLog(DataclassesProvider dataclassesProvider, Log log) {
        dataclassesProvider.log = log;
    }
}
