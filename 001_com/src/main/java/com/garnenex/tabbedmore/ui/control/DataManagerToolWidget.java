/*
 * Draws a data-usage forecast graph and subtitle from a monitor result in one of three states:
 * setup not finished, unlimited plan, or plan with a limit. updateUsage is the single entry point
 * and sets the graph's ring style, pin and values each time it runs, so repeated calls move the
 * widget between states.
 */
package com.garnenex.tabbedmore.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.control.DataForecastGraph;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.diagnostic.alerts.DataUsageMonitor;
import com.garnenex.tabbedmore.ui.model.DataMonitorResult;
import com.garvimex.android.R;

public class DataManagerToolWidget extends ToolWidget {

  DataForecastGraph forecastGraph;


  public DataManagerToolWidget(Context context) {
    super(context);
  }

  public DataManagerToolWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DataManagerToolWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public DataManagerToolWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void initViews() {
    forecastGraph = (DataForecastGraph)findViewById(R.id.data_forecast_graph);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tool_widget_data_manager;
  }

  /**
   * dataMonitorResult must be non-null since its fields are read without checks; dataMonitor is
   * read only in the limited branch.
   */
  public void updateUsage(DataUsageMonitor dataMonitor, DataMonitorResult dataMonitorResult) {
    long usedSizeInBytes = dataMonitorResult.dataUsed;
    if (!dataMonitorResult.setupCompleted) {
      final String initialMeterSubTitle = getContext().getResources().getString(R.string.data_manager_widget_subtitle_setup);
      subtitleView.setText(initialMeterSubTitle);
      // Setup state: ring drawn in the anchor color, width 2, dashed with 10dp dashes and 10dp
      // gaps, and no indicator pin. The subtitle's text color is not set here, so it keeps
      // whatever an earlier call gave it.
      forecastGraph.setOuterRingPaint(ThemeHelper.anchorColor(getContext()), 2, new DashPathEffect(new float[]{ViewUtils.dpToPx(getResources(), 10),
          ViewUtils.dpToPx(getResources(), 10)}, 0));
      forecastGraph.setHasIndicatorPinShown(false);
    } else {
      forecastGraph.setHasIndicatorPinShown(true);
      // Solid ring, width 3, passing null for the path effect where the setup branch passes a
      // dash.
      forecastGraph.setOuterRingPaint(getContext().getResources().getColor(R.color.second_zebra_stripe), 3, null);

      if (dataMonitorResult.isUnlimited) {
        String unlimitedSubTitle = getContext().getResources().getString(R.string.unlimited);
        subtitleView.setText(unlimitedSubTitle);
        subtitleView.setTextColor(getResources().getColor(R.color.light_accent));
        forecastGraph.setIsUnlimited(true);
        // The fraction is based on the usage baseline, for example 3 GB used of 4 GB gives 0.75.
        // Floating division means a usageBaseline of 0 gives Infinity, or NaN when usage is also 0,
        // instead of throwing.
        forecastGraph.setPercentageUsed((double)usedSizeInBytes/dataMonitorResult.usageBaseline);
      } else {
        String dataLimitString = dataMonitor.formatDataSize(dataMonitorResult.dataLimit);
        DataSizeFormatter dataFormatter = new DataSizeFormatter(getContext());
        Pair<String, String> formattedCurrentUsage = dataFormatter.formatSizeParts(usedSizeInBytes);

        // The two formatter parts are joined with no space between them, then followed by " / "
        // and the formatted limit.
        String monitorSubTitle = formattedCurrentUsage.first + formattedCurrentUsage.second + " / " + dataLimitString;
        subtitleView.setText(monitorSubTitle);
        subtitleView.setTextColor(getResources().getColor(R.color.light_accent));
        forecastGraph.setIsUnlimited(false);
        forecastGraph.setPercentageUsed(dataMonitorResult.percentageUsed);
      }
      // Set for both plan types but not in the setup state, where the graph keeps its earlier
      // expected value.
      forecastGraph.setExpectedPercentage(dataMonitorResult.expectedPercentage);
    }
  }
}
