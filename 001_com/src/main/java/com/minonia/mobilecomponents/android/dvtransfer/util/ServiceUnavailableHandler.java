/*
 * Handles service-unavailable responses to uploads by pausing the upload manager and scheduling an
 * alarm that resumes it. handleResponse detects the status with ServiceUnavailable and takes the
 * Retry-After header. handleRetryAfter then turns that value into an absolute time with
 * computeRetryTime, falling back to the configured default, cancels any pending alarm, sets a new
 * one, and pauses with reason 1024. AlarmReceiver later resumes the queue only while that reason
 * bit is still set. The pause reason bit is the state that handleRetryAfter and AlarmReceiver
 * share.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.networkmanager.transport.PauseableTransport;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Response;

@Singleton
public class ServiceUnavailableHandler {

    public final Log log;
    public final DvtConfigurable dvtConfigurable;
    public final Provider<UploadManagerFactory> uploadManagerFactoryProvider;
    public final HttpDateTime httpDateTime;
    public final AlarmManager alarmManager;

    @Inject
    public ServiceUnavailableHandler(Log log, DvtConfigurable dvtConfigurable, Provider<UploadManagerFactory> uploadManagerFactoryProvider, HttpDateTime httpDateTime, AlarmManager alarmManager) {
        this.log = log;
        this.dvtConfigurable = dvtConfigurable;
        this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
        this.httpDateTime = httpDateTime;
        this.alarmManager = alarmManager;
    }

    /**
     * Returns an absolute time, or 0 when no time can be derived. A delta-seconds value is added
     * to the current time: "120" at 1,000,000 ms gives 1,120,000. A value that is not an integer
     * is parsed as an HTTP date, and that result is returned directly, without adding
     * currentTimeInMillis. Null, empty or unparseable input gives 0.
     */
    public final long computeRetryTime(long currentTimeInMillis, String retryAftervalue) {
        if (!TextUtils.isEmpty(retryAftervalue)) {
            try {
                int retryAfterInDeltaSeconds = Integer.parseInt(retryAftervalue);
                return currentTimeInMillis + (retryAfterInDeltaSeconds * 1000);

            } catch (NumberFormatException ne) {
                /* Not a delta seconds number, try Retry-After "HTTP Date" */
                try {
                    return HttpDateTime.parseHttpDate(retryAftervalue);
                } catch (IllegalArgumentException ie) {
                    // unsupported format: no retry time
                }
            }
        }
        return 0;
    }

    /**
     * Returns true for any service-unavailable status, even when handleRetryAfter then does
     * nothing because the queue is not uploading or is already paused for this reason. A null
     * response or any other status returns false.
     */
    public final boolean handleResponse(Context context, Response response) {

        boolean returnValue = false;
        if (response != null) {
            int statusCode = response.code();
            if (ServiceUnavailable.Companion.isServiceUnavailable(statusCode)) {
                returnValue = true;
                Headers headers = response.headers();
                String retryAfterValue = null;
                if (headers != null) {
                    // The header name is matched without regard to case, and the first name that
                    // matches ends the search. With no Retry-After header, a null value is passed
                    // on, which falls back to the configured default.
                    for (String headerName : headers.names()) {
                        String value = headers.get(headerName);
                        if ("Retry-After".equalsIgnoreCase(headerName)) {
                            retryAfterValue = value;
                            break;
                        }
                    }
                }
                handleRetryAfter(context, retryAfterValue);
            }
        }
        return returnValue;
    }

    public final void handleRetryAfter(Context context, String value) {
        ((LogImpl) log).debug("ServiceUnavailableHandler", "Upload Queue 503 Retry-After value: %s", value);
        UploadManager uploadManager = uploadManagerFactoryProvider.get().getUploadManager();
        // 0x400: pause reason bit for a server-requested (503) pause
        if (uploadManager.isUploading()
                && (((PauseableTransport) uploadManager).getPauseReason() & 0x400) == 0) {
            // Any earlier unpause alarm is cancelled before a new time is worked out.
            scheduleUnpauseAlarm(context, 0);

            long retryAfterInMillis;
            long currentTimeInMillis = System.currentTimeMillis();
            retryAfterInMillis = computeRetryTime(currentTimeInMillis, value);
            // A result of 0 or a time in the past falls back to the configured default, run
            // through the same delta-seconds path. For example, a default of 300 at time T gives T
            // + 300,000 ms.
            if (currentTimeInMillis >= retryAfterInMillis){
                retryAfterInMillis = computeRetryTime(currentTimeInMillis, String.valueOf(((DvtConfigurableImpl) dvtConfigurable).getConfiguration().defaultRetryAfterSecondsIncludingNoNetwork));
            }
            // If the default also gives no future time, for example a default of 0, no alarm is
            // set and the pause stays until something else resumes the queue.
            if (retryAfterInMillis > currentTimeInMillis) {
                scheduleUnpauseAlarm(context, retryAfterInMillis);
            }
            // 1024 is the same bit as 0x400, which the check above and AlarmReceiver test.
            uploadManager.pause(1024);
        }
    }

    public final void scheduleUnpauseAlarm(Context context, long when) {
        // The PendingIntent is built the same way for setting and for cancelling, so a cancel
        // matches the alarm set before, and a new set replaces it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = alarmManager;

        // A time of 0 means cancel, which is the value handleRetryAfter passes to clear the alarm.
        if (0 != when) {
            ((LogImpl) log).debug("ServiceUnavailableHandler", "Upload Queue unpause alarm set to %s", new Date(when).toString());
            am.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        } else {
            ((LogImpl) log).debug("ServiceUnavailableHandler", "Upload Queue unpause alarm cancelled");

            am.cancel(pendingIntent);
        }
    }

    public static class AlarmReceiver extends InjectedBroadcastReceiver {

        @Inject
        Log mLog;
        @Inject
        UploadManagerFactory uploadManagerFactory;

        @Override
        public final void onReceive(Context context, Intent intent) {
            // If injection fails, the broadcast is ignored and the queue stays paused.
            if (!inject(context)) {
                return;
            }

            UploadManager uploadManager = uploadManagerFactory.getUploadManager();
            Log log = mLog;
            ((LogImpl) log).debug("ServiceUnavailableHandler", "Upload Queue unpause alarm received: beg");
            // The queue resumes only when it is still uploading and still paused with bit 0x400.
            // Otherwise the alarm just logs its start and end.
            if (uploadManager.isUploading() && (((PauseableTransport) uploadManager).getPauseReason() & 0x400) != 0) {
                ((LogImpl) mLog).debug("ServiceUnavailableHandler", "Upload Queue unpause alarm: Resuming Upload Queue (remove SERVICE_UNAVAILABLE)");

                uploadManager.resume(1024);
            }
            ((LogImpl) mLog).debug("ServiceUnavailableHandler", "Upload Queue unpause alarm received: end");
        }
    }
}
