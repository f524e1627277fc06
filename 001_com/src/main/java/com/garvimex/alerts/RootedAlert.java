/*
 * Represents a rooted-device alert that carries no payload of its own. Only the base Alert state
 * is built, parceled and restored, with its title and description taken from string resources.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.data.model.AlertData;

public class RootedAlert extends Alert {
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override public RootedAlert createFromParcel(Parcel in) {
      return new RootedAlert(in);
    }

    @Override public RootedAlert[] newArray(int size) {
      return new RootedAlert[size];
    }
  };

  public RootedAlert(Context context, AlertData data) throws AlertsApi.AlertException {
    super(context, data,
        context.getString(R.string.pg_alert_group_rooted_title),
        context.getString(R.string.pg_alert_group_rooted_description));
  }

  public RootedAlert(Parcel in) {
    super(in);
  }

  @Override public final String getDisplayName() {
    return null;
  }

  /**
   * Any payload string is ignored, so this never throws.
   */
  @Override public final void parseData(String data) throws AlertsApi.AlertException {
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Nothing beyond the base fields is written, matching the Parcel constructor, which reads only
    // through super.
    super.writeToParcel(dest, flags);
  }
}
