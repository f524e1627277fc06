package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Names that are built on the app's package name: content provider authorities and the class names
 * of the app's own screens.
 */
@Singleton
public class PackageNameHelper {

    public final Log log;
    public final Context context;

    @Inject
    public PackageNameHelper(Log log, Context context) {
        this.log = log;
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /** ".SslErrorDialog" gives "<package>.SslErrorDialog". */
    public String prefixPackageName(String suffix) {
        return getPackageName() + suffix;
    }
}
