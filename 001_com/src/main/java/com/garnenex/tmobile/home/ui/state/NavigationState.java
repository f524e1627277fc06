/*
 * Holds the visible navigation tabs and the active tab as one value, passed from the bridge to the
 * view.
 */
package com.garnenex.tmobile.home.ui.state;

import java.util.List;

public final class NavigationState {
   public enum NavigationItem {
      HELP,
      PROTECTION,
      TIPS,
      POLICY,
      OVERFLOW
   }

   public final List<NavigationItem> items;
   public final NavigationItem active;

   public NavigationState(final List<NavigationItem> items, final NavigationItem active) {
      // The active item must be in the list, or construction throws; the list is stored as given,
      // not copied.
      if (!items.contains(active)) {
         throw new IllegalArgumentException("Active navigation item not in list");
      }
      this.items = items;
      this.active = active;
   }

   @Override
   public boolean equals(Object obj) {
      boolean result;
      if (this == obj) {
         result = true;
      } else if (!(obj instanceof NavigationState)) {
         result = false;
      } else {
         NavigationState other = (NavigationState) obj;
         // Enum constants are singletons, so == is enough to compare the active items.
         result = this.items.equals(other.items) && this.active == other.active;
      }
      return result;
   }

   @Override
   public int hashCode() {
      return items.hashCode() * 31 + active.hashCode();
   }
}
