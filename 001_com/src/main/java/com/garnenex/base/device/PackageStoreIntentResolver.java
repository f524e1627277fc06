package com.garnenex.base.device;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens the app's page in the store app the device has; without one, the store's web page.
 */
public class PackageStoreIntentResolver
        implements StoreIntentResolver
{
    private final PackageManager packageManager;

    public PackageStoreIntentResolver(PackageManager packageManager)
    {
        this.packageManager = packageManager;
    }

    @Override
    public Intent createStoreIntent(String id)
    {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        if (marketIntent.resolveActivity(packageManager) != null) {
            return marketIntent;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
    }
}
