/*
 * Exposes a TipNotificationState; TabbedHomeActivity returns the one it builds during onCreate.
 */
package com.garnenex.base.ui.activity;

import com.garnenex.tips.manager.TipNotificationState;

public interface TipsControllerProvider {
  TipNotificationState getTipsController();
}
