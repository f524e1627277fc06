/*
 * When the receiver calls addJobCreator, it registers a creator with the JobManager that builds a
 * new AppInventoryJob for the tag "AppInventoryJob" and returns null for every other tag.
 */
package com.garnenex.base.job;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.garnenex.appinventory.job.AppInventoryJob;

public class GarviMexJobCreator extends JobCreator.AddJobCreatorReceiver {
  @Override
  protected void addJobCreator(@NonNull Context context, @NonNull JobManager manager) {
    manager.addJobCreator(new AppInventoryJobCreator());
  }

  private static class AppInventoryJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
      // The tag must match exactly, including case; any other string takes the default branch.
      switch (tag) {
        case "AppInventoryJob":
          return new AppInventoryJob();
        default:
          return null;
      }
    }
  }
}
