/*
 * Counts failed check-ins through a CheckinFailureProvider. Each recordFailure call raises the
 * stored failure count by one and stores the current wall-clock time as the last failure.
 */
package com.garnenex.base.checkin;

import android.content.Context;

import com.garnenex.base.data.model.CheckinFailureProvider;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.update.request.AppUpdate;

public class CheckinFailureRecorder extends AppUpdate {

    private final CheckinFailureProvider failureProvider;
    
    public CheckinFailureRecorder(CheckinFailureProvider failureProvider) {
        this.failureProvider = failureProvider;
    }
    
    /**
     * This form uses the CoreMetadata singleton as the provider.
     */
    public CheckinFailureRecorder(Context context) {
        this(CoreMetadata.getInstance(context));
    }
    
    @Override
    public void recordFailure() {
        // The count grows by one per call, so a stored 2 becomes 3.
        int numFailures = failureProvider.getCheckinFailures();
        failureProvider.setCheckinFailures(numFailures + 1);
        failureProvider.setLastFailureTime(System.currentTimeMillis());
    }
}
