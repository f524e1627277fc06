/*
 * Screen that forecasts charging from live battery state and a user slider. While the screen is
 * resumed, a battery-changed receiver updates the level and charger type, and the seek bar updates
 * the target fraction. Each update calls refreshForecast, which snapshots the three values and
 * runs ProgressNotifier through ParallelAsyncTask. It pushes the result into
 * BatteryForecastControl only if no newer request has started. The troubleshooting link opens the
 * low-battery article.
 */
package com.garnenex.battery.forecast.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.view.View;
import android.widget.SeekBar;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.battery.forecast.estimate.BatteryForecastTask;
import com.garnenex.battery.forecast.estimate.ProgressNotifier;
import com.garnenex.battery.forecast.model.ForecastData;
import com.garnenex.battery.forecast.ui.control.BatteryForecastControl;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.android.R;

import java.util.Date;

/**
 * An activity that allows user to forecast need to charge.
 *
 */
public class BatteryForecastActivity extends BaseActionBarActivity {

  @FloatRange(from = 0, to = 1.0)
  private float batteryLevel;
  @FloatRange(from = 0, to = 1.0)
  private float sliderLevel;
  /**
   * Null until the first battery broadcast arrives; the estimator maps null to AC.
   */
  private ChargingType chargingType;
  private BatteryForecastControl control;
  private BatteryForecastTask estimator;
  private TroubleshootingArticleLinkView troubleshootingLink;
  private int forecastRequestId;

  private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, Integer.MIN_VALUE);
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, Integer.MIN_VALUE);
      // Level over scale gives the 0–1 fraction, for example 45 / 100 = 0.45; the float cast
      // avoids integer division yielding 0.
      batteryLevel = (float) level / scale;
      // The charger type comes from the EXTRA_PLUGGED code, with -1 passed when the extra is
      // absent.
      chargingType = ChargingType.forExtraPlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
      refreshForecast();
    }
  };

  private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress as a fraction of the bar's maximum: 30 of 100 gives 0.3. This fires for
      // programmatic changes too, since fromUser is not checked.
      sliderLevel = (float) progress / seekBar.getMax();
      refreshForecast();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.battery_forecast_activity);
    control = (BatteryForecastControl) findViewById(R.id.battery_forecast);
    control.setOnSeekBarChangeListener(seekBarListener);
    // The estimator must exist before onResume registers the receiver, because the first broadcast
    // already calls refreshForecast.
    estimator = new ProgressNotifier(GarviMexApi.getInstance(this).getBatteryForecastApi());
    setupTroubleshootingLink();
  }

  @Override
  public void onResume() {
    super.onResume();
    // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at once
    // and triggers a first forecast.
    registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  @Override
  public void onPause() {
    // Unregistering here pairs with the registration in onResume, so broadcasts start no forecasts
    // while the screen is paused.
    unregisterReceiver(batteryReceiver);
    super.onPause();
  }

  private void refreshForecast() {
    // Every change starts its own parallel task; only the result of the latest request is applied.
    final int requestId = ++forecastRequestId;
    // Fields are copied into finals so that a later broadcast or slider change cannot alter an
    // estimate already in flight.
    final float requestBatteryLevel = batteryLevel;
    final ChargingType requestChargingType = chargingType;
    final float requestSliderLevel = sliderLevel;
    new ParallelAsyncTask<Void, Void, ForecastData>() {
      @Override
      protected ForecastData doInBackground(Void... params) {
        return computeForecast(params);
      }

      @Override
      protected void onPostExecute(ForecastData forecastData) {
        if (requestId == forecastRequestId) {
          updateControl(forecastData);
        }
      }

      protected ForecastData computeForecast(Void... params) {
        // Uses the values captured when the refresh was requested.
        // chargingType may still be null, which the estimator treats as AC.
        return estimator.estimate(requestBatteryLevel, requestChargingType, requestSliderLevel, new Date());
      }

      protected void updateControl(ForecastData forecastData) {
        // Passes the level captured with this request, so the control pairs the forecast with the
        // level it was computed from.
        control.updateForecast(requestBatteryLevel, forecastData);
      }
    }.executeInParallel();
  }

  @Override
  protected String getAnalyticsId() {
    // Fixed analytics identifier for this screen.
    return "battery_forecast";
  }

  private void setupTroubleshootingLink() {
    troubleshootingLink = (TroubleshootingArticleLinkView) findViewById(R.id.troubleshooting_article_link_view);
    troubleshootingLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the troubleshooting article keyed "low-battery" from this activity.
        TroubleshootingArticleActivity.start(
            BatteryForecastActivity.this,
            "low-battery");
      }
    });
  }
}
