/*
 * Holds an unused-files alert with three longs: the size of unused files, the size of unused apps,
 * and a last-cleaned time. parseData reads them from a JSON payload. The Parcel constructor and
 * writeToParcel carry them after the base Alert fields, in the order files, apps, cleaned. Title
 * and description come from string resources.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

public class UnusedFilesAlert extends Alert {

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public UnusedFilesAlert createFromParcel(Parcel in) {
      return new UnusedFilesAlert(in);
    }

    @Override public UnusedFilesAlert[] newArray(int size) {
      return new UnusedFilesAlert[size];
    }
  };

  public long sizeOfUnusedFiles;
  public long sizeOfUnusedApps;
  public long timeLastCleaned;

  public UnusedFilesAlert(Context context, AlertData data) throws AlertsApi.AlertException {
    super(context, data,
        context.getString(R.string.pg_alert_group_unused_files_title),
        context.getString(R.string.pg_alert_group_unused_files_description));
  }

  public UnusedFilesAlert(Parcel in) {
    super(in);
    // Order must match writeToParcel exactly; swapping two reads would silently exchange the file
    // and app sizes, since both are longs.
    sizeOfUnusedFiles = in.readLong();
    sizeOfUnusedApps = in.readLong();
    timeLastCleaned = in.readLong();
  }

  @Override
  public final String getDisplayName() {
    return null;
  }

  @Override
  public final void parseData(String data) throws AlertsApi.AlertException {
    // Null or empty data skips parsing and leaves all three fields as they were.
    if (StringUtils.notEmpty(data)) {
      try {
        JSONObject json = new JSONObject(data);
        // All three keys are required. If a later key is missing, the earlier fields are already
        // assigned before the exception is reported and rethrown.
        sizeOfUnusedFiles = json.getLong("unused_files_size");
        sizeOfUnusedApps = json.getLong("unused_apps_size");
        timeLastCleaned = json.getLong("time_last_cleaned");
      } catch (JSONException e) {
        BugTracker.report("Failed to parse UnusedFilesAlert data", e);
        throw new AlertsApi.AlertException("Failed to parse UnusedFilesAlert data", e);
      }
    }
  }

  public long getSizeOfUnusedApps() {
    return sizeOfUnusedApps;
  }

  public long getSizeOfUnusedFiles() {
    return sizeOfUnusedFiles;
  }

  public long getTimeLastCleaned() {
    return timeLastCleaned;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(sizeOfUnusedFiles);
    dest.writeLong(sizeOfUnusedApps);
    dest.writeLong(timeLastCleaned);
  }
}
