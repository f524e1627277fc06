/*
 * Base for the app's error reporters. getInstance lazily creates one process-wide reporter, picked
 * by isDev, and subclasses supply initialize, logException and setUser.
 */
package com.garnenex.base.util;

import android.content.Context;

import com.garnenex.base.data.model.DeviceMetadata;

import java.util.Locale;

public abstract class ErrorReporter2 {
    private static ErrorReporter2 instance = null;
    public static ErrorReporter2 getInstance() {
        if(instance == null) {
            // The reporter is created on the first call and reused after that. NoOpBugTracker is
            // chosen only when the fixed string tested by isDev contains dev; otherwise
            // CrashlyticsErrorReporter is used.
            instance = isDev() ? new NoOpBugTracker() : new CrashlyticsErrorReporter();
        }
        return instance;
    }


    private static boolean isDev() {
        return "care".toLowerCase(Locale.getDefault()).contains("dev");
    }

    /**
     * By default, wraps the message and cause in a new Exception and passes it to logException.
     */
    public void logError(final String message, final Throwable e) {
        logException(new Exception(message, e));
    }

    /**
     * Records a breadcrumb that later reports carry. The default keeps none.
     */
    public void addBreadcrumb(final String message) {
    }

    protected ErrorReporter2() {}

    public abstract void initialize(final Context context);
    public abstract void logException(final Throwable e);
    public abstract void setUser(final DeviceMetadata deviceMetadata);
}
