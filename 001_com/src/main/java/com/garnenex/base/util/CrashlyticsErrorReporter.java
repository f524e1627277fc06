/*
 * Sends error reports, log lines and the user id to Crashlytics, which initialize registers with
 * Fabric.
 */
package com.garnenex.base.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.garnenex.base.data.model.DeviceMetadata;

import io.fabric.sdk.android.Fabric;

class CrashlyticsErrorReporter extends ErrorReporter2 {

    @Override
    public void logError(final String message, final Throwable e) {
        Crashlytics.log(message);
        logException(e);
    }

    @Override
    public void addBreadcrumb(final String message) {
        Crashlytics.log(message);
    }

    @Override
    public void logException(Throwable e) {
        Crashlytics.logException(e);
    }

    @Override
    public void initialize(final Context context) {
        Fabric.with(context, new Crashlytics());
    }

    @Override
    public void setUser(final DeviceMetadata deviceMetadata) {
        if(deviceMetadata != null) {
            Crashlytics.setUserIdentifier(deviceMetadata.getDeviceId());
        }
    }
}
