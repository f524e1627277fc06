/*
 * Binds a SwitchPreference to a custom switch view with id customSwitchWidget. When the
 * needsColorChange XML attribute is true, it also tints the title and icon by checked state.
 * onBindView sets the view's state with its listener detached, then attaches
 * CheckedChangeListener. A user toggle is first offered to the preference change listener and
 * stored only if accepted.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.preference.SwitchPreference;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class SmallerSwitchPreference extends SwitchPreference {

  private final CheckedChangeListener checkedListener = new CheckedChangeListener();
  private boolean colorChangeEnabled = false;

  public SmallerSwitchPreference(Context context) {
    super(context);
  }

  public SmallerSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Only this constructor reads the attribute, from the app's own attribute namespace; the
    // one-argument constructor leaves color change off.
    colorChangeEnabled = attrs.getAttributeBooleanValue(
        "http://schemas.android.com/apk/res-auto", "needsColorChange", false);
  }

  @Override
  protected void onBindView(View view) {
    super.onBindView(view);

    final View checkableView = view.findViewById(R.id.customSwitchWidget);

    if (checkableView != null && checkableView instanceof Checkable) {
      if (checkableView instanceof SwitchCompat) {
        final SwitchCompat sw = (SwitchCompat) checkableView;
        // Detaching the listener keeps setChecked during binding from reaching callChangeListener
        // as if the user had toggled the switch.
        sw.setOnCheckedChangeListener(null);
      }

      ((Checkable) checkableView).setChecked(isChecked());

      if (checkableView instanceof SwitchCompat) {
        final SwitchCompat sw = (SwitchCompat) checkableView;
        sw.setOnCheckedChangeListener(checkedListener);
      }
    }
    TextView prefText = (TextView) view.findViewById(android.R.id.title);
    ImageView prefIcon = (ImageView) view.findViewById(android.R.id.icon);
    // The title and icon are used without null checks, so layouts that enable color change must
    // contain both views.
    if (colorChangeEnabled) {
      if (isChecked()) {
        prefText.setTextColor(getContext().getResources().getColor(
            R.color.hl_content));
        prefIcon.setColorFilter(getContext().getResources().getColor(
            R.color.hl_content));
      } else {
        prefText.setTextColor(getContext().getResources().getColor(
            R.color.hl_light_accent));
        prefIcon.setColorFilter(getContext().getResources().getColor(
            R.color.hl_light_accent));
      }

    }
  }

  private class CheckedChangeListener implements
      CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (!callChangeListener(isChecked)) {
        // Listener didn't like it, change it back.
        // CompoundButton will make sure we don't recurse.
        buttonView.setChecked(!isChecked);
        return;
      }

      // Only an accepted change is stored in the preference; a refused one has already been
      // flipped back on the switch.
      SmallerSwitchPreference.this.setChecked(isChecked);
    }
  }
}
