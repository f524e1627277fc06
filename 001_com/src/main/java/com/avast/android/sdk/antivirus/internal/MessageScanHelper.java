/*
 * Injectable singleton with no fields or methods beyond an empty constructor.
 */
package com.avast.android.sdk.antivirus.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageScanHelper {

    @Inject
    public MessageScanHelper() {
    }
}
