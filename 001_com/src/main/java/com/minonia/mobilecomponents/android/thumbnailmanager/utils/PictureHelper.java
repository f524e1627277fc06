package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PictureHelper extends com.bridato.syncdrive.android.model.util.PictureHelper {

    /**
     * The thumbnail library's name for the model's picture helper.
     */
    @Inject
    public PictureHelper(Log log) {
        super(log);
    }
}
