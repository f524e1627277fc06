package com.garnenex.storage.manager.junkcleaner.ui.helper;

import android.graphics.drawable.Drawable;

/**
 * Gives the icon shown beside a file in the unused files lists.
 */
public interface FileIconResolver {
    Drawable getIcon(String path);
}
