package com.garnenex.map.support;

import android.content.Context;

import com.garnenex.common.util.Maybe;

public class PlayServicesAvailability implements AvailabilityCheck {
    private Context context;

    public PlayServicesAvailability(Context context) {
        this.context = context;
    }

    /**
     * True exactly when the status is empty, which means success (see AvailabilityCheck).
     */
    @Override
    public boolean isUnavailable() {
        return !getConnectionStatus().hasValue();
    }

    public Maybe<Integer> getConnectionStatus() {
        int result = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // 0 is the success status; any other value is returned as the error
        return  result== 0?
                Maybe.nothing():
                Maybe.just(result);
    }
}
