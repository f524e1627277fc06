/*
 * Shows the latest speed test in the ToolWidget content area: either a results panel with download
 * and upload speeds and a subtitle saying how long ago the test ran, or a no-results panel.
 * showResult switches between the two panels.
 */
package com.garnenex.tabbedmore.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnenex.common.util.TimeUtils;
import com.garvimex.android.R;
import com.garvimex.tools.data.SpeedTestResult;

import java.util.Date;

public class SpeedTestToolWidget extends ToolWidget {

  private TextView downloadText;
  private TextView uploadText;
  private View noResultsView;
  private View hasResultsView;

  public SpeedTestToolWidget(Context context) {
    super(context);
  }

  public SpeedTestToolWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SpeedTestToolWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SpeedTestToolWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void initViews() {
    hasResultsView = findViewById(R.id.tool_widget_speedtest_has_results);
    noResultsView = findViewById(R.id.tool_widget_speedtest_no_results);
    downloadText = (TextView)findViewById(R.id.tool_widget_speedtest_download);
    uploadText = (TextView)findViewById(R.id.tool_widget_speedtest_upload);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tool_widget_speedtest;
  }

  /**
   * null means no test yet. Both panels are set on each call, so calls in any order leave exactly
   * one visible; INVISIBLE keeps each panel's space, so the widget's size does not change when
   * they swap.
   */
  public void showResult(SpeedTestResult lastResult) {
    if (lastResult != null) {
      noResultsView.setVisibility(View.INVISIBLE);
      hasResultsView.setVisibility(View.VISIBLE);

      // Age is measured against the current time at this call, so the subtitle stays fixed until
      // showResult runs again.
      String humanDate = TimeUtils.humanFormatDateTimeSince(getContext(), lastResult.getCreatedAt(), new Date());

      subtitleView.setText(getResources().getString(R.string.speed_test_widget_subtitle_has_results).replace("{date}", humanDate));
      String mbpsUnitString = getResources().getString(R.string.mbps_unit_text);
      // Speed value and unit string joined with one space.
      downloadText.setText(lastResult.getDownloadMbps() + " " + mbpsUnitString);
      uploadText.setText(lastResult.getUploadMbps() + " " + mbpsUnitString);
    } else {
      noResultsView.setVisibility(View.VISIBLE);
      hasResultsView.setVisibility(View.INVISIBLE);
      subtitleView.setText(getResources().getString(R.string.speed_test_widget_subtitle_no_results));
    }
  }
}
