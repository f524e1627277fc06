/*
 * Shows how many days have passed since the device last booted, as a number and as a pluralised
 * sentence. The day count comes from bindTip and starts at -1, so if no tip was bound the fragment
 * creates no view.
 */
package com.garnenex.contextualtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.contextualtips.data.model.ContextualTip;
import com.garnenex.contextualtips.data.model.RebootContextualTip;
import com.garvimex.android.R;

public class RebootContextualTipFragment extends ContextualTipFragment {
  private int daysSinceBoot = -1;

  private TextView detailView;
  private TextView counterView;

  @Override
  public void bindTip(ContextualTip tip) {
    RebootContextualTip rebootTip = (RebootContextualTip) tip;
    daysSinceBoot = rebootTip.getDaysSinceBoot();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    if (isNegative(daysSinceBoot)) {
      return null;
    }

    View rootView =
        inflater.inflate(R.layout.reboot_contextual_tip_layout, container, false);

    detailView = (TextView) rootView.findViewById(R.id.detail);
    counterView = (TextView) rootView.findViewById(R.id.counter);

    updateViews();

    return rootView;
  }

  private void updateViews() {
    String counter = String.valueOf(daysSinceBoot);
    // The plural form is picked by the day count, and every "%" in it is replaced by that count.
    // For example, 3 gives the plural sentence with "3" in place.
    String detail = getResources().getQuantityString(R.plurals.reboot_detail, daysSinceBoot);
    detail = detail.replace("%", counter);

    detailView.setText(detail);
    counterView.setText(counter);
  }

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  private boolean isNegative(int days) {
    return (days < 0);
  }
}
