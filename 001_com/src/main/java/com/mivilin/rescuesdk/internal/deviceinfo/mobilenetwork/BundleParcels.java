/*
 * Reads typed Parcelable values from a Bundle by key: a single preview-arguments object and a list
 * of media result URIs, each using the class-checked lookups the platform added in API level 33.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import android.net.Uri;
import android.os.Bundle;

import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;

import java.util.ArrayList;

public abstract class BundleParcels {
    public static Object getPreviewArgs(Bundle bundle) {
        return bundle.getParcelable("INTERCOM_PREVIEW_ARGS", IntercomPreviewArgs.class);
    }

    public static ArrayList getMediaResultUris(Bundle bundle) {
        return bundle.getParcelableArrayList("MEDIA_RESULT_URIS", Uri.class);
    }
}
