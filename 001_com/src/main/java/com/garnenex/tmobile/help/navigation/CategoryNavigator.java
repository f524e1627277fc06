/*
 * Opens a troubleshooting category given its name as a string.
 */
package com.garnenex.tmobile.help.navigation;

public interface CategoryNavigator {

    public void openCategory(String category);

}
