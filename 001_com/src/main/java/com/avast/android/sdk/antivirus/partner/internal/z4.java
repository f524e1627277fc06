package com.avast.android.sdk.antivirus.partner.internal;

/**
 * The progress callback of a definitions update, under the name its implementers give it; it is
 * a LongListener, so AppInfo.update takes either.
 */
public interface z4 extends LongListener {
    void m(long value);

    @Override
    default void onValue(long value) {
        m(value);
    }
}
