package com.garnenex.base.helper;

import android.content.Context;
import android.support.customtabs.CustomTabsClient;

/**
 * Finds the browser that opens links in a Custom Tab.
 */
public class CustomTabsHelper {
    /**
     * The default browser's package when it supports Custom Tabs, else another installed browser
     * that does, or null when none does.
     */
    public static String getCustomTabsPackage(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
