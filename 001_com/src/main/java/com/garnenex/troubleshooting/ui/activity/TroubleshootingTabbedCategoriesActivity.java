/*
 * Shows troubleshooting categories as pages, one fragment per category, in the order produced by
 * sorting the category objects. onCreate builds the name-to-category map first, then runs the base
 * setup, creates the article loader and picks the starting page from an intent extra.
 * createCategoryFragments tags each fragment with its category's canonical name under "CATEGORY".
 * getPageTitle reads that tag back to look up the title, so both methods rely on the same map and
 * key.
 */
package com.garnenex.troubleshooting.ui.activity;

import android.os.Bundle;

import com.garnenex.base.ui.activity.AbstractCategoryActivity;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.troubleshooting.cache.ArticleLoader;
import com.garnenex.troubleshooting.cache.ArticleLoaderFactory;
import com.garnenex.troubleshooting.data.model.TroubleshootingCategoriesBuilder;
import com.garnenex.troubleshooting.data.model.TroubleshootingCategory;
import com.garnenex.troubleshooting.ui.fragment.TroubleshootingCategoryFragment;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class TroubleshootingTabbedCategoriesActivity extends AbstractCategoryActivity {
    /**
     * Created in onCreate after the base setup; getImageCache returns null until then.
     */
    private ArticleLoader imageCache;
    private Map<String, TroubleshootingCategory> categories;

    @Override
    public void onCreate(Bundle bundle) {
        // Filled before super.onCreate, so the map already exists if the base setup builds
        // fragments or page titles from it.
        categories = TroubleshootingCategoriesBuilder.buildCategoriesHashMap(this);
        super.onCreate(bundle);
        imageCache = new ArticleLoaderFactory(this).createController();
        setTitle(getString(R.string.title_troubleshoot));

        selectCategoryFromIntent();
    }

    private void selectCategoryFromIntent() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String canonicalCategoryName = extras.getString("CATEGORY_PAGE");

            if (canonicalCategoryName != null) {
                // The name must be a key in categories. The page index is the category's order
                // value, not its position in the map.
                selectedPage = categories.get(canonicalCategoryName).order;
                // Removed after use so that a later read of the same intent does not select this
                // page again.
                getIntent().removeExtra("CATEGORY_PAGE");
            }
        }
    }

    @Override
    protected ArrayList<BaseActionBarFragment> createCategoryFragments() {
        ArrayList<BaseActionBarFragment> fragments = new ArrayList<BaseActionBarFragment>();
        TroubleshootingCategory[] categoryArray = categories.values().toArray(
                                                    new TroubleshootingCategory[0]);
        // Arrays.asList is backed by the array, so this sorts categoryArray itself by the
        // categories' natural ordering.
        Collections.sort(Arrays.asList(categoryArray));

        //Create a fragment for each category
        for (TroubleshootingCategory category : categoryArray) {
            TroubleshootingCategoryFragment fragment = new TroubleshootingCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CATEGORY", category.canonicalName);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }

        return fragments;
    }

    @Override
    protected CharSequence getPageTitle(int position) {
        BaseActionBarFragment fragment = categoryFragments.get(position);
        String category = fragment.getArguments().getString("CATEGORY");
        return categories.get(category).title;
    }

    public ArticleLoader getImageCache() {
        return imageCache;
    }
}
