/*
 * Supplies an ActivityNavigator for a context; each call returns a new HomeNavigator.
 */
package com.garnenex.base.ui.activity;

import android.content.Context;

import com.garnenex.base.ui.activity.ActivityNavigator;

public class ActivityHelperFactory {

  public static ActivityNavigator create(Context context) {
    return new HomeNavigator(context);
  }
}
