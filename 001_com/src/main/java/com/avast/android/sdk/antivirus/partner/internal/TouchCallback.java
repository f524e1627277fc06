/*
 * Callback for the touch request verifyReputation sends when no detections were found; both
 * outcomes only log the request id and ignore the results list.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;

class TouchCallback implements ScanCallback {
    @Override
    public final void onSuccess(ArrayList results, EncodedEntry callId) {
        Log2.logDebug("Sending touch request success, id: %s.", callId.name);
    }

    @Override
    public final void onFailure(ArrayList results, EncodedEntry callId, CloudScanException ex) {
        Log2.logNotice("Sending touch request failed, id: %s.", callId.name);
    }

    public TouchCallback() {}
}
