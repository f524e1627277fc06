/*
 * Hooks into the evernote job library's receiver so that, when it fires, a factory is added to the
 * JobManager that turns job tags into Job objects. The factory knows two tags, a heartbeat run and
 * app registration, and gives null for any other tag.
 */
package com.garvimex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.garvimex.alerts.job.work.ThirtyMinuteHeartBeatWork;
import com.garvimex.job.BaseJob;
import com.garvimex.registration.job.AppRegistrationJob;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GarviMexJobCreator extends JobCreator.AddJobCreatorReceiver {

    @Override
    protected void addJobCreator(@NonNull Context context, @NonNull JobManager jobManager) {
        // Each time the receiver runs, a new factory instance is added to the manager.
        jobManager.addJobCreator(new JobFactory());
    }

    private static final class JobFactory implements JobCreator {
        @Override
        public final Job create(String tag) {
            Job job;
            switch (tag) {
                case "thirty_minute_heartbeat_monitoring":
                    // The periodic heartbeat itself runs under WorkManager; a run still asked for
                    // by the job library does the same work, gated by the same feature.
                    job = new BaseJob(tag) {
                        @Override
                        public Result doTask(Params params) {
                            // The false argument is passed as is, and the job reports SUCCESS
                            // whatever doWork returns.
                            new ThirtyMinuteHeartBeatWork(getContext(), false).doWork();
                            return Result.SUCCESS;
                        }
                    };
                    break;
                case "registration_job":
                    job = new AppRegistrationJob();
                    break;
                default:
                    // Null tells the job library that this factory has no job for the tag; a null
                    // tag instead throws NullPointerException at the switch.
                    job = null;
            }

            return job;
        }
    }
}
