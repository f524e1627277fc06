/*
 * Wraps one progress update of a network scan together with the result item produced by that step,
 * which may be null. The constructor takes two counts and the result, and stores only the result
 * in its public final field.
 */
package com.avast.android.sdk.networksecurity.scan;

import com.avast.android.sdk.networksecurity.internal.scan.results.ResultItem;
import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult;
import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult;
import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult;
import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult;

import org.jetbrains.annotations.Nullable;

public final class ScanProgress {
    /**
     * Null when the update carries no result; otherwise callers can test it with instanceof
     * against the detection result types, as the constructor does.
     */
    @Nullable
    public final ResultItem result;

    public ScanProgress(int finishedBatchSize, int baseTotal, @Nullable ResultItem result) {
        this.result = result;
        if (result instanceof MitmResult) {
            MitmResult tmpResult = (MitmResult) result;
        } else if (result instanceof HttpInjectionResult) {
            HttpInjectionResult tmpResult = (HttpInjectionResult) result;
        } else if (result instanceof SslStripResult) {
            SslStripResult tmpResult = (SslStripResult) result;
        } else if (result instanceof WeakWifiSettingResult) {
            WeakWifiSettingResult tmpResult = (WeakWifiSettingResult) result;
        }
    }
}
