/*
 * Chooses the external storage cleaner for the running platform.
 */
package com.garnenex.base.util;

import android.content.Context;
import android.os.Build;

public abstract class StorageLocations implements Cleanable {

    public static StorageLocations create(Context context) {
        final StorageLocations storageLocations;
        // The test is strictly greater than KITKAT, so the multi-volume version runs from API 20
        // up and KITKAT itself gets the single-directory version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            storageLocations = ExternalStorageLocationsApi19.create(context);
        } else {
            storageLocations = ExternalStorageLocations.create(context);
        }
        return storageLocations;
    }
}
