package com.garnenex.base.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garnenex.base.ui.control.PagerSlidingTabStrip;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garvimex.android.R;

import java.util.ArrayList;

/**
 * One tab per category fragment, with the tab strip in a quick-return header above the pages.
 * Subclasses make the fragments (createFragments or createCategoryFragments) and give each tab
 * its title (getTabTitle or getPageTitle); the page to open may be set after super.onCreate
 * (mStartingPosition or selectedPage) and is selected once creation is done.
 */
public abstract class AbstractCategoryActivity extends BaseActionBarActivity implements QuickReturnHost {
    protected ArrayList<BaseActionBarFragment> mFragments;
    protected ArrayList<BaseActionBarFragment> categoryFragments;
    protected int mStartingPosition = -1;
    protected int selectedPage = -1;

    private ViewPager viewPager;
    private QuickReturnLayout quickReturnLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abstract_category_activity);
        quickReturnLayout = (QuickReturnLayout) findViewById(R.id.quick_return);

        mFragments = createFragments();
        categoryFragments = mFragments;

        viewPager = (ViewPager) findViewById(R.id.fragment_host);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTabTitle(position);
            }
        });
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(viewPager);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int position = selectedPage >= 0 ? selectedPage : mStartingPosition;
        if (position >= 0 && position < mFragments.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    protected ArrayList<BaseActionBarFragment> createFragments() {
        return createCategoryFragments();
    }

    protected ArrayList<BaseActionBarFragment> createCategoryFragments() {
        return new ArrayList<>();
    }

    protected CharSequence getTabTitle(int position) {
        return getPageTitle(position);
    }

    protected CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public QuickReturnLayout getQuickReturnLayout() {
        return quickReturnLayout;
    }

    /**
     * Category screens are left out of screen tracking (BaseActionBarActivity), so they have no id.
     */
    @Override
    protected String getAnalyticsId() {
        return null;
    }
}
