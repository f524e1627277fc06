/*
 * Shows short toasts one at a time: each showToast cancels the toast it showed before, then builds
 * a new one and aligns its message text by the given gravity.
 */
package com.garnenex.base.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

  private Context context;
  private Toast toast;
  private static int lastGravity = -1;

  public ToastHelper(Context context) {
    super();
    this.context = context;
  }

  public void showToast(String text, int gravity) {
    if (toast != null) {
      toast.cancel();
    }
    final int duration = Toast.LENGTH_SHORT;
    createToast(text, gravity, duration);
  }

  private void createToast(String text, int gravity, int duration) {
    toast = Toast.makeText(context, text, duration);
    if (gravity != lastGravity) {
      // The message TextView is looked up by the platform message id; if the toast's view has
      // none, the gravity is skipped.
      TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
      if (tv != null) {
        tv.setGravity(gravity);
      }
    }
    toast.show();
  }

}
