/*
 * Picks the starting tab. A valid "tab" int in the saved state wins, then one in the intent
 * extras, and otherwise tab 0. Only 0 and 1 are valid; any other value is logged and the next
 * source is tried.
 */
package com.garnenex.storage.manager.state;

import android.content.Intent;
import android.os.Bundle;

import com.garnenex.common.helper.LogHelper;

public class DefaultTabChooser implements TabChooser {
    private static final LogHelper logger = new LogHelper(DefaultTabChooser.class);

    @Override public int resolveTab(Bundle savedState, Intent intent) {
        // first we check if there is any state saved
        if (savedState != null) {
            try {
                int tabRequest = savedState.getInt("tab", -1);
                // -1 marks a missing key, so an absent value falls through without logging.
                if (tabRequest != -1) {return toTabIndex(tabRequest);}
            }
            catch (IllegalArgumentException e) {
                logger.error("Could not resolve saved tab", e);
            }
        }
        // then we check if there is requested tab
        if (intent != null) {
            try {
                int tabRequest = intent.getIntExtra("tab", -1);
                if (tabRequest != -1) {return toTabIndex(tabRequest);}
            }
            catch (IllegalArgumentException e) {
                logger.error("Could not resolve requested tab", e);
            }
        }
        // we default to 0
        return 0;
    }

    /**
     * Accepts only 0 and 1: a saved 5, for example, throws, is logged, and the intent is checked
     * next.
     */
    private static int toTabIndex(int intExtra) {
        switch (intExtra) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                throw new IllegalArgumentException();
        }
    }
}
