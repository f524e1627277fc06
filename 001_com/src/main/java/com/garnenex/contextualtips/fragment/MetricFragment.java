/*
 * Displays a metric tip as a description, a locale-formatted value and a unit label. bindTip must
 * run before the view is created, because with no metric bound onCreateView returns no view. Only
 * the scans-performed value type produces description and unit text; other types leave those texts
 * null.
 */
package com.garnenex.contextualtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.contextualtips.data.model.ContextualTip;
import com.garnenex.contextualtips.data.model.Metric;
import com.garvimex.android.R;

import java.text.NumberFormat;

public class MetricFragment extends ContextualTipFragment {
  private Metric metric;

  private TextView descriptionView;
  private TextView valueView;
  private TextView unitsView;

  /**
   * Uses the default locale's grouping, so a value of 12345 shows as "12,345" in an English
   * locale.
   */
  private NumberFormat numberFormat = NumberFormat.getInstance();

  @Override
  public void bindTip(ContextualTip tip) {
    metric = (Metric) tip;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    if (metric == null) {
      return null;
    }

    View rootView =
        inflater.inflate(R.layout.metric_contextual_tip_layout, container, false);

    descriptionView = (TextView) rootView.findViewById(
        io.intercom.android.R.id.description);

    valueView = (TextView) rootView.findViewById(R.id.value);

    unitsView = (TextView) rootView.findViewById(R.id.units);

    updateViews();

    return rootView;
  }

  private void updateViews() {
    descriptionView.setText(getDescription(metric));
    valueView.setText(numberFormat.format(metric.getValue()));
    unitsView.setText(getUnits(metric));
  }

  private String getDescription(Metric metric) {
    String description = null;

    // The plural form is chosen by the supporting value, not the main value. For example, a
    // supporting value of 1 picks the singular string, and every "%" in it becomes "1".
    if (metric.getValueType() == Metric.ValueType.SCANS_PERFORMED) {
      int prevailingValue = metric.getSupportingValue();
      String formattedCurrentValue = numberFormat.format(prevailingValue);

      description = getResources().getQuantityString(
          R.plurals.metric_scans_performed_description, prevailingValue);

      description = description.replace("%", formattedCurrentValue);
    }

    return description;
  }

  private String getUnits(Metric metric) {
    String units = null;

    if (metric.getValueType() == Metric.ValueType.SCANS_PERFORMED) {
      // The unit plural follows the main value, so values 1 and 5 can get different unit words.
      units = getResources().getQuantityString(
          R.plurals.metric_scans_performed_units, metric.getValue());
    }

    return units;
  }
}
