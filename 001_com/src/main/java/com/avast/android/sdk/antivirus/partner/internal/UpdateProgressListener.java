package com.avast.android.sdk.antivirus.partner.internal;

/**
 * The progress callback of a definitions update; it is a LongListener, so AppInfo.update takes
 * either.
 */
public interface UpdateProgressListener extends LongListener {
    void onUpdateProgress(long value);

    @Override
    default void onValue(long value) {
        onUpdateProgress(value);
    }
}
