/*
 * Exposes a host's QuickReturnLayout; TabbedHomeActivity returns the one from its layout.
 */
package com.garnenex.base.ui.activity;

import com.garnenex.home.ui.control.QuickReturnLayout;

public interface QuickReturnHost {
    QuickReturnLayout getQuickReturnLayout();
}
