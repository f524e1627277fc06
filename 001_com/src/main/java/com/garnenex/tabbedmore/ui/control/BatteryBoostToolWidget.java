/*
 * Shows a row of lightning-bolt icons whose count and tint reflect a boost level, inside the
 * content area that the ToolWidget base inflates. setBoostSettingsWidgetList builds the icons and
 * must run before updateBoostLevel, which writes a plural subtitle and tints the first icons.
 */
package com.garnenex.tabbedmore.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BatteryBoostToolWidget extends ToolWidget {

  /**
   * Row that holds the icons; found in initViews, which the base constructor calls, so it is ready
   * once construction ends.
   */
  LinearLayout boostArea;
  /**
   * Icons currently in boostArea, in display order; null until setBoostSettingsWidgetList runs,
   * and tintIcons relies on it being set.
   */
  List<ImageView> boostIcons;

  public BatteryBoostToolWidget(Context context) {
    super(context);
  }

  public BatteryBoostToolWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BatteryBoostToolWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BatteryBoostToolWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void initViews() {
    boostArea = (LinearLayout)findViewById(R.id.battery_boost_widget_area);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tool_widget_battery_boost;
  }

  /**
   * Only icons this method added earlier are removed, so other children of boostArea stay; the
   * list is then rebuilt, and a count of 0 or less leaves it empty.
   */
  public void setBoostSettingsWidgetList(int widgetCount){
    if (boostIcons != null) {
      for (ImageView oldIcon : boostIcons) {
        boostArea.removeView(oldIcon);
      }
    }
    boostIcons = new ArrayList<>();
    for (int i = 0; i < widgetCount; i++) {
      ImageView settingsImage = createBoostIcon();
      boostArea.addView(settingsImage);
      boostIcons.add(settingsImage);
    }
  }

  public void updateBoostLevel(int boostLevel){
    final String subTitleText = getContext().getResources().getQuantityString(R.plurals.battery_boost_widget_subtitle,
        boostLevel, boostLevel);
    subtitleView.setText(subTitleText);
    // For example, with 5 icons and level 2, indexes 0 and 1 take the alert color and 2 to 4 take
    // primary; a level above the icon count tints every icon.
    tintIcons(boostLevel);
  }

  private void tintIcons(int numToTint){
    for (int i = 0; i < boostIcons.size(); i++) {
      int colorToSetAs;
      if (i < numToTint) {
        colorToSetAs = getResources().getColor(R.color.alert);
      } else {
        colorToSetAs = getResources().getColor(R.color.primary);
      }
      ImageView icon = boostIcons.get(i);
      icon.setColorFilter(colorToSetAs);
    }
  }

  private ImageView createBoostIcon() {
    final ImageView icon = new ImageView(this.getContext());
    final android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, 0, ViewUtils.dpToPx(getResources(), 30), 0);
    icon.setLayoutParams(layoutParams);
    icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_lightning_bolt));
    icon.setColorFilter(getResources().getColor(R.color.primary));
    return icon;
  }
}
