/*
 * Supplies the display title for a navigation item.
 */
package com.garnenex.tmobile.home.ui.title;

import com.garnenex.tmobile.home.ui.state.NavigationState;

public interface TitleProvider {
   String getTitle(NavigationState.NavigationItem item);
}
