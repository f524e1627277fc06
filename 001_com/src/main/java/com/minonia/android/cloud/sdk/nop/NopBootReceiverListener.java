/*
 * BootReceiverListener whose onBootCompleted does nothing. Its constructor passes null for all
 * three base-class arguments.
 */
package com.minonia.android.cloud.sdk.nop;

import com.bridato.syncdrive.android.model.util.BootReceiverListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopBootReceiverListener extends BootReceiverListener {

    @Inject
    public NopBootReceiverListener() {
        super(null, null, null);
    }

    @Override
    public void onBootCompleted() {}
}
