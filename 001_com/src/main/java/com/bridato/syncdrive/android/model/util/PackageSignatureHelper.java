package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the app's own signing certificate once read, so that a logout broadcast can carry it
 * ("cert_bytes") for receivers that check who sent it.
 */
@Singleton
public class PackageSignatureHelper {
    public final Context context;
    public final Log log;
    /** The first signature of the app's package, null until read. */
    public byte[] signature;

    @Inject
    public PackageSignatureHelper(Context context, Log log) {
        this.context = context;
        this.log = log;
    }
}
