/*
 * Declares the navigation model: the list of tab items, rebuilt on request, and the one active
 * item.
 */
package com.garnenex.tmobile.home.navigation;

import com.garnenex.tmobile.home.ui.state.NavigationState;

import java.util.ArrayList;

public interface NavigationModel {
   ArrayList<NavigationState.NavigationItem> getItems(boolean refresh);

   void setActive(NavigationState.NavigationItem item);
   NavigationState.NavigationItem getActive();
}
