package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PictureHelper {

    /**
     * The injected log is not stored, so the helper keeps no state.
     */
    @Inject
    public PictureHelper(Log log) {
    }
}
