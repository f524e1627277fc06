/*
 * SdCardListener that ignores every SD-card callback: status changes, writability changes and
 * removal all return without effect. The class is marked @Singleton, so one instance serves all
 * injectors.
 */
package com.minonia.android.cloud.sdk.nop;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardListener;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

@Singleton
public final class NopSdCardListener implements SdCardListener {

    @Inject
    public NopSdCardListener() {}

    /**
     * All eight arguments are ignored and the nullable Context is never dereferenced, so a null
     * context causes no error.
     */
    @Override
    public void onSdCardStatusChanged(@Nullable final Context context,
                                      final boolean isRemoved,
                                      final boolean isDiskSpaceError,
                                      final boolean isDiskIoError,
                                      final boolean isParcelableException,
                                      final boolean isUnsupportedOperationexception,
                                      final boolean isSdcardError,
                                      final boolean notifyUser) {}

    /**
     * The new writable status is discarded, so repeated or contradictory calls change nothing.
     */
    @Override
    public void onSdCardWritableChanged(final boolean status) {}

    /**
     * Removal is likewise ignored, with or without a Context.
     */
    @Override
    public void onSdCardRemoved(@Nullable final Context context) {}
}
