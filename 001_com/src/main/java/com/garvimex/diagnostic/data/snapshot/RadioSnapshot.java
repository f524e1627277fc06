/*
 * Records three radio-related settings as snapshot values: background data, airplane mode and data
 * roaming. The first comes from ConnectivityManager and the other two from a settings reader built
 * on the content resolver.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.garvimex.diagnostic.data.provider.settings.RadioState;
import com.garvimex.diagnostic.data.provider.settings.SettingsReaderFactory;

import java.util.Date;

public final class RadioSnapshot extends SnapshotTask {

  private RadioState radioState;
  private ConnectivityManager connectivityManager;

  public RadioSnapshot(Context context, Date date) {
    super(context, date);

    radioState
        = SettingsReaderFactory.create(context.getContentResolver());
    connectivityManager
        = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  public void collect() {
    // The background-data setting is read only below ICE_CREAM_SANDWICH; on that version and later
    // the value is always false, so "0" is stored.
    boolean isBackground = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? connectivityManager.getBackgroundDataSetting() : false;
    putValue("background_data", isBackground  ? "1" : "0");
    // The airplane-mode and roaming values are passed through as the reader returns them.
    putValue("airplane_mode", radioState.getAirplaneMode());
    putValue("data_roaming_enabled", radioState.getDataRoaming());
  }
}
