/*
 * Shows a battery forecast in the ToolWidget content area: a level indicator set to the level
 * after charging, and a subtitle naming when and on which day the battery will be empty.
 * setForecast is the one entry point and fills both.
 */
package com.garnenex.tabbedmore.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.garnenex.battery.forecast.model.ForecastData;
import com.garnenex.battery.forecast.ui.control.BatteryLevelIndicator;
import com.garnenex.common.util.TimeUtils;
import com.garvimex.android.R;

public class BatteryForecastToolWidget extends ToolWidget {

  BatteryLevelIndicator levelIndicator;

  public BatteryForecastToolWidget(Context context) {
    super(context);
  }

  public BatteryForecastToolWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BatteryForecastToolWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BatteryForecastToolWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void initViews() {
    levelIndicator = (BatteryLevelIndicator)findViewById(R.id.battery_forecast_level_indicator);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tool_widget_battery_forecast;
  }

  /**
   * forecast and its depletionDate must be non-null, since both are read without checks.
   */
  public void setForecast(ForecastData forecast) {
    levelIndicator.setBatteryLevel(forecast.batteryLevelAfterCharging);
    // Requests a redraw so the indicator shows the new level.
    levelIndicator.invalidate();

    // Fills the two placeholders in the string resource: the time with the pattern h:mm a (hour,
    // minutes, AM/PM marker) and the day from TimeUtils.futureDay, given the date's epoch
    // milliseconds.
    String subtitleFormat = getResources().getString(R.string.empty_at_time_day)
        .replace("{estimate_time}", TimeUtils.getSimpleDateWithLocale("h:mm a").format(forecast.depletionDate))
        .replace("{estimate_day}", TimeUtils.futureDay(getContext(), forecast.depletionDate.getTime()));

    subtitleView.setText(subtitleFormat);
  }
}
