/*
 * Decides from feature toggles which navigation tabs are shown, and tracks which tab is active.
 * getItems builds the list lazily or on refresh. While rebuilding, it moves the active item to the
 * first entry if that item dropped out. setActive and getActive both go through getItems, so
 * whichever is called first also builds the list. All three methods hold one lock, which every
 * instance shares because it is static.
 */
package com.garnenex.tmobile.home.navigation;

import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.common.util.Maybe;
import com.garnenex.tmobile.home.ui.state.NavigationState;

import java.util.ArrayList;

public class NavigationModelImpl implements NavigationModel {
   private static final Object[] LOCK = new Object[0];

   private FeatureToggles featureFlags;
   private ArrayList<NavigationState.NavigationItem> items;
   private NavigationState.NavigationItem active;

   public NavigationModelImpl(FeatureToggles featureFlags, Maybe<ArrayList<NavigationState.NavigationItem>> items, Maybe<NavigationState.NavigationItem> active) {
      this.featureFlags = featureFlags;
      // Empty Maybe values leave these fields null, so the first getItems call builds the list and
      // picks the active item.
      this.items = items.hasValue() ? items.getValue() : null;
      this.active = active.hasValue() ? active.getValue() : null;
   }

   @Override
   public ArrayList<NavigationState.NavigationItem> getItems(boolean refresh) {
      ArrayList<NavigationState.NavigationItem> result = null;
      synchronized (LOCK) {
         if (this.items == null || refresh) {
            // A new list is built rather than the old one cleared, so a list returned by an
            // earlier call keeps its old contents.
            this.items = new ArrayList<NavigationState.NavigationItem>(NavigationState.NavigationItem.values().length);

            // HELP
            if (this.featureFlags.isEnabled("help_tab")) {
               this.items.add(NavigationState.NavigationItem.HELP);
            }

            // PROTECTION
            if (this.featureFlags.isEnabled("dm.alert") || this.featureFlags.isEnabled("dm.locate") || this.featureFlags.isEnabled("dm.lock")
                  || this.featureFlags.isEnabled("dm.wipe") || this.featureFlags.isEnabled("backup") || this.featureFlags.isEnabled("app_intelligence.malware")
                  || (this.featureFlags.isEnabled("protection.policy_admin") && !this.featureFlags.isEnabled("policy_tab"))) {
               // PROTECTION is added if any device-management, backup or malware toggle is on, or
               // if policy admin is on while policy_tab is off; once policy_tab is on, policy
               // admin alone no longer adds it.
               this.items.add(NavigationState.NavigationItem.PROTECTION);
            }

            // TIPS
            if (this.featureFlags.isEnabled("tips")) {
               this.items.add(NavigationState.NavigationItem.TIPS);
            }

            // POLICY
            if (this.featureFlags.isEnabled("policy") && this.featureFlags.isEnabled("policy_tab")) {
               this.items.add(NavigationState.NavigationItem.POLICY);
            }

            // OVERFLOW
            this.items.add(NavigationState.NavigationItem.OVERFLOW);

            // OVERFLOW is always added, so get(0) always finds an item. Example: with only tips
            // enabled the list is [TIPS, OVERFLOW], and a previously active HELP is replaced by
            // TIPS.
            if (this.active == null || !this.items.contains(this.active)) {
               this.active = this.items.get(0);
            }
         }

         result = this.items;
      }
      return result;
   }

   @Override
   public void setActive(NavigationState.NavigationItem active) {
      synchronized (LOCK) {
         // A selection that is not in the current list is ignored, and the active item stays
         // unchanged.
         if (getItems(false).contains(active)) {
            this.active = active;
         }
      }
   }

   @Override
   public NavigationState.NavigationItem getActive() {
      NavigationState.NavigationItem result = null;
      synchronized (LOCK) {
         // Only reached when the list already exists without an active item, as when the
         // constructor got items but no active item; in other cases getItems(false) has already
         // set it.
         if (this.active == null) {
            this.active = getItems(false).get(0);
         }
         result = this.active;
      }
      return result;
   }
}
