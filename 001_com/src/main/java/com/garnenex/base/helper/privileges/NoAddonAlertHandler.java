/*
 * Last handler in the chain: it shows an informational no-add-on dialog only once, tracked by a
 * flag in the "dialogs" preferences. With a null parent, passToParent does nothing here. It
 * therefore overrides getActivity to return its own activity.
 */
package com.garnenex.base.helper.privileges;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.android.R;

public class NoAddonAlertHandler extends PrivilegeHandler {
  private final Activity activity;

  public NoAddonAlertHandler(Activity activity) {
    super(null);
    this.activity = activity;
  }

  @Override
  public void check() {
    PreferenceHelper prefs = new PreferenceHelper(getActivity(), "dialogs");

    if (!prefs.getBoolean("no_addon_alert_shown", false)) {
      // The flag is stored before the dialog is shown, so a dismissal of any kind still counts as
      // shown.
      prefs.setBoolean("no_addon_alert_shown", true);

      new AlertDialog.Builder(getActivity())
        .setTitle(R.string.no_addon_title)
        .setMessage(R.string.no_addon_text)
        .setNeutralButton(R.string.button_ok, null)
        .show();
    }
  }

  @Override
  protected Activity getActivity() {
    return activity;
  }
}
