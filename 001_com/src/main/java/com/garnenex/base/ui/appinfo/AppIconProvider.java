package com.garnenex.base.ui.appinfo;

import android.graphics.drawable.Drawable;

/**
 * Gives the launcher icon of an installed app, by package name.
 */
public interface AppIconProvider {
    Drawable getAppIcon(String packageName);
}
