package com.garnenex.troubleshooting.data.model;

import android.content.Context;
import android.content.res.Resources;

import com.garvimex.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the help categories from the resources, keyed by canonical name, in the resources' order.
 */
public final class TroubleshootingCategoriesBuilder {
    private TroubleshootingCategoriesBuilder() {
    }

    public static Map<String, TroubleshootingCategory> buildCategoriesHashMap(Context context) {
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.troubleshooting_categories_grid_categories);
        String[] titles = res.getStringArray(R.array.troubleshooting_categories_grid_titles);
        Map<String, TroubleshootingCategory> categories = new HashMap<>();
        for (int i = 0; i < names.length && i < titles.length; i++) {
            categories.put(names[i], new TroubleshootingCategory(names[i], titles[i], i));
        }
        return categories;
    }
}
