/*
 * Holds one download's outcome: its data or an IOException, and a message.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.IOException;

public class DownloadResult {

    /**
     * -1 means no index has been assigned yet.
     */
    public int index = -1;

    public byte[] data;
    public IOException exception;
    public String message;

    public DownloadResult() {
    }
}
