package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.HttpDateTime;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;

import java.util.Date;

import okhttp3.Headers;
import retrofit2.Response;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ServiceUnavailableHandler {

    public final Log log;
    public final ApiConfigManager apiConfigManager;
    public final Provider<UploadQueue> uploadQueueProvider;
    public final HttpDateTime httpDateTime;
    public final AlarmManager alarmManager;

    @Inject
    public ServiceUnavailableHandler(
            final Log log,
            final ApiConfigManager apiConfigManager,
            final Provider<UploadQueue> uploadQueueProvider,
            final HttpDateTime httpDateTime,
            final AlarmManager alarmManager) {
        this.log = log;
        this.apiConfigManager = apiConfigManager;
        this.uploadQueueProvider = uploadQueueProvider;
        this.httpDateTime = httpDateTime;
        this.alarmManager = alarmManager;
    }
    
    /**
     * 
     * @param now
     *            value of the timer as retrieved through System.currentTimeMillis
     * @param retryDelay
     *            either an int in seconds indicating the amount of seconds to wait or a date in HTTP date time format
     * @return when the service is estimated to be available or 0 if retryDelay is not in a format we understand
     */
    public final long parseRetryAfter(long now, String retryDelay) {
        long retTime = 0;
        if (!TextUtils.isEmpty(retryDelay)) {
            try {
                retTime = now + (Integer.parseInt(retryDelay) * 1000);
            } catch (NumberFormatException nfe) {
                try {
                    retTime = httpDateTime.parseHttpDate(retryDelay);
                } catch (IllegalArgumentException iae) {
                }
            }
        }
        return retTime;
    }
    
    /**
     * Set an alarm with the system's {@link AlarmManager} that will trigger on the time specified and will send the
     * {@link Intent} for a broadcast to the specified receiver, or cancel it if the time is 0
     * 
     * @param context
     *            context to use to send the intent broadcast and to find intent's receiver class
     * @param time
     *            value of the timer as retrieved through System.currentTimeMillis
     */
    public final void scheduleUnpauseAlarm(Context context, long time) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        
        if (0 != time) {
            log.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm set to %s",
                    new Date(time).toString());
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            log.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm cancelled");
            alarmManager.cancel(pendingIntent);
        }
    }
    
    /**
     * A 503 answer pauses a running upload queue for the service's Retry-After time (delta seconds
     * or an HTTP date; the configured default when absent or past) and returns true; any other
     * status returns false.
     */
    public final boolean handleStatusCode(Context context, int statusCode, Headers headers) {
        if (503 != statusCode) {
            return false;
        }
        String retryAfter = headers != null ? headers.get("Retry-After") : null;
        log.debug("ServiceUnavailableHandler", "Upload Queue 503 Retry-After value: %s", retryAfter);
        UploadQueue uploadQueue = uploadQueueProvider.get();
        if (uploadQueue.isUploading() && (uploadQueue.getPauseReason() & 0x400) == 0) {
            scheduleUnpauseAlarm(context, 0);
            long now = System.currentTimeMillis();
            long retryTime = parseRetryAfter(now, retryAfter);
            if (now >= retryTime) {
                retryTime = parseRetryAfter(now,
                        String.valueOf(apiConfigManager.defaultRetryAfterSecondsIncludingNoNetwork));
            }
            if (retryTime > now) {
                scheduleUnpauseAlarm(context, retryTime);
            }
            uploadQueue.pause(1024);
        }
        return true;
    }

    /** handleStatusCode for a call's response; false for no response. */
    public final boolean handleResponse(Context context, Response<?> response) {
        return response != null && handleStatusCode(context, response.code(), response.headers());
    }

    /**
     * Cancels a pending unpause alarm, so that a new upload session starts without one.
     */
    public final void reset(Context context) {
        scheduleUnpauseAlarm(context, 0);
    }

    /**
     * Receives the unpause alarm broadcast and resumes the upload queue if it was paused because the service was
     * unavailable.
     */
    public static class AlarmReceiver extends InjectedBroadcastReceiver {
        
        @Inject
        public Log mLog;
        @Inject
        public UploadQueue mUploadQueue;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!inject(context)) {
                return;
            }

            mLog.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm received: beg");

            if (mUploadQueue.isPaused()) {
                // 0x400 (1024) is the pause reason for an unavailable service
                if ((mUploadQueue.getPauseReason() & 0x400) != 0) {
                    mLog.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm: "
                            + "Resuming Upload Queue (remove SERVICE_UNAVAILABLE)");
                    mUploadQueue.resume(1024);
                }
            }

            mLog.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm received: end");
        }

    }
    
}
