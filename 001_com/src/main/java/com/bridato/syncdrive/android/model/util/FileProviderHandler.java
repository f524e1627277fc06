/*
 * Injectable class whose constructor takes a Build wrapper, UriUtils and a Context but keeps none
 * of them.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;

public class FileProviderHandler {
    @Inject
    public FileProviderHandler(Build build, UriUtils uriUtils, Context context) {
    }
}
