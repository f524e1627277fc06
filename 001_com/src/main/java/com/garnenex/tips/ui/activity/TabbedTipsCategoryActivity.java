/*
 * Hosts one tab per tip category, building a TipsCategoryFragment for each entry of two
 * index-aligned resource arrays: tab titles and category keys. On creation it reads the category
 * to open first from the intent extras, and closes itself when there are no extras. When a tip
 * screen returns with request code 6793 and RESULT_OK, the returned tip is pushed into the tabs
 * for the categories the result lists, and always into the first tab.
 */
package com.garnenex.tips.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.garnenex.base.ui.activity.AbstractCategoryActivity;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.ui.fragment.TipsCategoryFragment;
import com.garvimex.android.R;

import java.util.ArrayList;

public class TabbedTipsCategoryActivity extends AbstractCategoryActivity {

    private String[] titles;
    private String[] categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readStartingCategory(getIntent().getExtras());
        setTitle(getString(R.string.tips_tabbed_title));
    }

    @Override
    protected ArrayList<BaseActionBarFragment> createFragments() {
        ArrayList<BaseActionBarFragment> mFragments = new ArrayList<>();
        // The arrays are loaded here, so indexOfCategory and getTabTitle depend on createFragments
        // having run first. The titles array decides the tab count, and the categories array must
        // be at least as long.
        loadCategoryArrays(getResources());

        for (int i = 0; i < titles.length; i++) {
            mFragments.add(createCategoryFragment(i));
        }
        return mFragments;
    }

    private void loadCategoryArrays(Resources resources) {
        titles = resources.getStringArray(R.array.tips_categories_grid_titles);
        categories = resources.getStringArray(R.array.tips_categories_grid_categories);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results that carry both the tip and its category list are applied. A cancelled
        // return, or one without categories, leaves every tab unchanged.
        if (requestCode == 6793 && resultCode == Activity.RESULT_OK) {
            if (hasTipResult(data)) {
                applyResults(getResultCategories(data), data);
            }
        }
    }

    private void applyTipToFragment(TipsCategoryFragment fragment, DeviceTip tip) {
        // A fragment without a created view is skipped entirely, so it neither gets the tip nor
        // has a pending refresh flag set.
        if (fragment.isViewCreated()) {
            boolean isTabVisible = fragment.isAdded();
            // always update the data from results
            fragment.onTipUpdated(tip);

            // mark an update as pending while the tab isn't added
            fragment.setRefreshPending(!isTabVisible);
        }
    }

    private String[] getResultCategories(Intent data) {
        return data.getStringArrayExtra("extra_categories_result");
    }

    private boolean hasTipResult(Intent data) {
        return data != null
                && data.hasExtra("extra_category_tip")
                && data.hasExtra("extra_categories_result");
    }

    private void applyResults(String[] resultCategories, Intent data) {
        DeviceTip tip = (DeviceTip) data.getSerializableExtra("extra_category_tip");

        // apply any votes not in the primary category
        for (String category : resultCategories) {
            int index = indexOfCategory(category);
            // The index > 0 test drops unknown categories (-1) and also the first tab, which is
            // handled once below. For example, result categories at indices 0 and 3 update tab 3
            // here and tab 0 after the loop, so the first tab is never updated twice.
            if (index > 0) {
                applyTipToFragment((TipsCategoryFragment) mFragments.get(index), tip);
            }
        }
        // always apply the tip to the first category
        applyTipToFragment((TipsCategoryFragment) mFragments.get(0), tip);
    }

    @Override
    protected CharSequence getTabTitle(int position) {
        return titles[position];
    }

    private void readStartingCategory(Bundle args) {
        if (args != null) {
            // An unrecognised or missing category yields -1, which is stored as the starting
            // position as it is.
            mStartingPosition = indexOfCategory(args.getString("extra_starting_category"));
        } else {
            finish();
        }
    }

    /**
     * A case-insensitive linear search that returns the first matching index, or -1 if there is
     * none. A null name matches nothing. The categories array must already be loaded.
     */
    private int indexOfCategory(String categoryName) {
        int index = -1;
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].equalsIgnoreCase(categoryName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private TipsCategoryFragment createCategoryFragment(int index) {
        TipsCategoryFragment fragment = new TipsCategoryFragment();
        Bundle args = new Bundle();
        // The title and category come from the same index, so the two arrays must stay aligned
        // entry for entry.
        args.putString("extra_category_title", titles[index]);
        args.putString("extra_category_category", categories[index]);
        fragment.setArguments(args);
        return fragment;
    }
}
