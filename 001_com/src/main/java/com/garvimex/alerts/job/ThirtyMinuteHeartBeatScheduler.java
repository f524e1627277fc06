/*
 * Static entry points that cancel the thirty-minute heartbeat job, schedule it to repeat, or
 * schedule it to run at once; each one delegates to ThirtyMinuteHeartBeatJob and then leaves a
 * bug-tracker breadcrumb.
 */
package com.garvimex.alerts.job;

import android.content.Context;

import com.garnenex.common.util.BugTracker;

public class ThirtyMinuteHeartBeatScheduler {
    public static void cancelHeartBeat(Context context) {
        ThirtyMinuteHeartBeatJob.cancelJob(context);
        // The breadcrumb is added only after the job call returns, so a job call that throws
        // leaves no crumb.
        BugTracker.addBreadcrumb("CRUMB_CANCEL_JOB", "Canceling thirty_minute_heartbeat_tag");
    }

    public static void scheduleHeartBeat(Context context) {
        ThirtyMinuteHeartBeatJob.scheduleJob(context);
        BugTracker.addBreadcrumb("CRUMB_SCHEDULE_JOB", "Scheduling periodic:thirty_minute_heartbeat_tag");
    }

    public static void scheduleImmediateHeartBeat(Context context) {
        ThirtyMinuteHeartBeatJob.scheduleForImmediateRun(context);
        BugTracker.addBreadcrumb("CRUMB_SCHEDULE_JOB", "Scheduling immediate:thirty_minute_heartbeat_tag");
    }
}
