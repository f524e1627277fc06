/*
 * Unchecked IllegalStateException that carries a DownloadResult, so a catcher receives the result
 * together with the message.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class VerificationStateException extends IllegalStateException
{
    public final DownloadResult result;
    
    public VerificationStateException(final String message, final DownloadResult result) {
        super(message);
        this.result = result;
    }
}
