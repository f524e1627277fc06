/*
 * Injectable holder of an Android Context and a Log, both taken from its six-argument constructor
 * and exposed as public final fields, while the other four arguments are not stored.
 */
package com.minonia.mobilecomponents.android.storage.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.java.io.FileFactory;

import javax.inject.Inject;

public class FileProviderHandler {

    public final Context context;
    public final Log log;

    @Inject
    public FileProviderHandler(final Build build,
                               final UriUtils uriUtils,
                               final Context context,
                               final IntentFactory intentFactory,
                               final FileFactory fileFactory,
                               final Log log) {
        super();
        // Both references are kept exactly as passed in, with no null checks.
        this.context = context;
        this.log = log;
    }


}
