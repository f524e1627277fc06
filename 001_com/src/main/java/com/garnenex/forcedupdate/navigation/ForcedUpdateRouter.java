package com.garnenex.forcedupdate.navigation;

/**
 * Leaves the forced update screen: closes it, or opens the store's update page.
 */
public interface ForcedUpdateRouter {
    void dismiss();

    void openUpdateScreen();
}
