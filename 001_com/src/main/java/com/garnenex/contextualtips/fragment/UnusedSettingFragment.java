/*
 * Displays a tip about a setting the user is not using, filling in a text and an icon for it. The
 * setting comes from bindTip; if none is bound, onCreateView returns no view.
 */
package com.garnenex.contextualtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.contextualtips.data.model.ContextualTip;
import com.garnenex.contextualtips.data.model.UnusedSetting;
import com.garvimex.android.R;

public class UnusedSettingFragment extends ContextualTipFragment {
  private UnusedSetting setting;

  private TextView descriptionView;
  private ImageView iconView;

  @Override
  public void bindTip(ContextualTip tip) {
    setting = (UnusedSetting) tip;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    if (setting == null) {
      return null;
    }

    View rootView =
        inflater.inflate(R.layout.unused_setting_layout, container, false);

    descriptionView = (TextView) rootView.findViewById(R.id.setting_description);
    iconView = (ImageView) rootView.findViewById(R.id.icon);

    updateViews();

    return rootView;
  }

  private void updateViews() {
    // Only the Bluetooth setting sets text and an icon; any other value leaves both views as
    // inflated.
    if (setting == UnusedSetting.BLUETOOTH) {
      descriptionView.setText(R.string.unused_setting_bluetooth);
      iconView.setImageResource(R.drawable.contextual_bluetooth);
    }
  }
}
