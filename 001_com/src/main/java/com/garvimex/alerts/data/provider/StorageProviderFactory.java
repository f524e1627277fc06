/*
 * Creates a new KitKatStorageProvider on each getProvider call, so each call scans the storage
 * volumes again in that constructor.
 */
package com.garvimex.alerts.data.provider;

import android.content.Context;

import com.garvimex.alerts.data.model.EnvironmentWrapper;

public class StorageProviderFactory {

    public Context context;

    public StorageProviderFactory(Context context) {
        this.context = context;
    }

    public StorageProvider getProvider() {
        return new KitKatStorageProvider(context, EnvironmentWrapper.getInstance());
    }

}
