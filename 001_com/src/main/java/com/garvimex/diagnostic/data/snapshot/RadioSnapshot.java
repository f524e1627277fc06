package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.garvimex.diagnostic.data.provider.settings.RadioState;
import com.garvimex.diagnostic.data.provider.settings.SettingsReaderFactory;

import java.util.Date;

public final class RadioSnapshot extends MetricSnapshot {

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
  protected void collectMetrics() {
    // The background data setting is read only below API 14. Newer versions always record "0".
    boolean isBackground = Build.VERSION.SDK_INT < 14 ? connectivityManager.getBackgroundDataSetting() : false;
    recordSetting("background_data", isBackground  ? "1" : "0");
    recordSetting("airplane_mode", radioState.getAirplaneMode());
    recordSetting("data_roaming_enabled", radioState.getDataRoaming());
  }
}
