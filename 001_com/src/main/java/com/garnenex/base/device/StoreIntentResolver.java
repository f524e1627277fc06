/*
 * Creates intents that open an app's store page. The factory chooses the implementation from the
 * device type.
 */
package com.garnenex.base.device;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.device.DeviceTypeChecker;

public abstract interface StoreIntentResolver
{
    public static class StoreIntentResolverFactory
    {
        public static StoreIntentResolver create(Context context)
        {
            // Picks AppWorldIntentResolver when DeviceTypeChecker's check returns true. Otherwise
            // it picks PackageStoreIntentResolver, built from the context's PackageManager.
            return new DeviceTypeChecker().isBlackBerry() ? new AppWorldIntentResolver() : new PackageStoreIntentResolver(context.getPackageManager());
        }
    }

    public abstract Intent createStoreIntent(String id);
}
