package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.Build;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import javax.inject.Inject;

/**
 * HTC devices: recognised by maker or brand; their phone storage is found through the official
 * API, and Storage.getContentUri reads the vendor's PHONE_CONTENT_URI for them.
 */
public class HandsetStorageHtc extends HandsetStorage {

    public final FileFactory fileFactory;
    public final Environment environment;
    public final Context context;
    public final HandsetStorageOfficial official;
    public final Log log;
    public final boolean alternateDeviceMatched;

    @Inject
    public HandsetStorageHtc(Log log, FileFactory fileFactory, Environment environment, Context context,
            HandsetStorageOfficial official) {
        super(log);
        this.log = log;
        this.fileFactory = fileFactory;
        this.environment = environment;
        this.context = context;
        this.official = official;
        this.deviceMatched = "htc".equalsIgnoreCase(Build.MANUFACTURER);
        this.alternateDeviceMatched = "htc".equalsIgnoreCase(Build.BRAND);
    }

    public final void populateDetails(HandsetStorageDetails details) {
        official.populateDetails(details);
        details.type = 4;
    }
}
