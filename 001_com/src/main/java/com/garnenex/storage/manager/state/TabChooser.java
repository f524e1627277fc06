/*
 * Resolves the tab index from saved state and launch intent.
 */
package com.garnenex.storage.manager.state;

import android.content.Intent;
import android.os.Bundle;

public interface TabChooser {
    int resolveTab(Bundle savedState, Intent intent);
}
