/*
 * Maps each navigation item to a toolbar title taken from Android string resources, read through
 * the given Context.
 */
package com.garnenex.tmobile.home.ui.title;

import android.content.Context;

import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garvimex.android.R;

public class ResourceTitleProvider implements TitleProvider {
   private Context context;

   public ResourceTitleProvider(Context context) {
      this.context = context;
   }

   @Override
   public String getTitle(NavigationState.NavigationItem item) {
      String result;
      switch (item) {
         case HELP: {
            // The HELP tab uses the app name as its title rather than a tab-specific string.
            result = this.context.getString(R.string.app_name);
            break;
         }
         case PROTECTION: {
            result = this.context.getString(R.string.protection_navigation_item_title);
            break;
         }
         case TIPS: {
            result = this.context.getString(R.string.tips_tabbed_title);
            break;
         }
         case POLICY: {
            result = this.context.getString(R.string.policy_navigation_item_title);
            break;
         }
         case OVERFLOW: {
            result = this.context.getString(R.string.more);
            break;
         }
         // Reached only by an enum constant without a case here; a null item fails earlier,
         // because switching on a null enum throws NullPointerException.
         default:
            throw new IllegalArgumentException("No title found for " + item.name());
      }

      return result;
   }
}
