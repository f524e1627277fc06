/*
 * Holds a PreferenceHelper created for the given context under the name "storage_api".
 */
package com.garvimex.tools.data;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

public final class StorageApi2 {

    public PreferenceHelper preferences;

    public StorageApi2(Context context) {
        preferences = new PreferenceHelper(context, "storage_api");
    }
}
