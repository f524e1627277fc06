/*
 * Receives a scan's entries and EncodedEntry on success, or those plus a CloudScanException on
 * failure.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;

public interface ScanCallback {

	void onFailure(ArrayList entries, EncodedEntry access, CloudScanException scanException);

	void onSuccess(ArrayList entries, EncodedEntry access);

}
