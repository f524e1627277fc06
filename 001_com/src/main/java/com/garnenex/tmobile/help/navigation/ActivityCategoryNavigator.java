/*
 * Opens the tabbed troubleshooting categories screen from the given activity, passing the category
 * in the CATEGORY_PAGE extra.
 */
package com.garnenex.tmobile.help.navigation;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.common.util.StringUtils;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingTabbedCategoriesActivity;

public class ActivityCategoryNavigator implements CategoryNavigator {

    private Activity activity;

    public ActivityCategoryNavigator(Activity activity){
        this.activity = activity;
    }

    @Override
    public void openCategory(String category){
        // A category that fails StringUtils.notEmpty starts nothing.
        if(StringUtils.notEmpty(category)) {
            Intent intent = new Intent(activity, TroubleshootingTabbedCategoriesActivity.class);
            intent.putExtra("CATEGORY_PAGE", category);
            activity.startActivity(intent);
        }
    }
}
