/*
 * Pager adapter that serves pages from a map keyed by position. It adds a page's view to the
 * container when the pager instantiates that page and removes it when the page is destroyed. The
 * page object itself serves as the key the pager matches against views.
 */
package com.garnenex.storage.manager.ui.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabView;

import java.util.Map;

public class StorageManagerPagerAdapter extends PagerAdapter {
    private Map<Integer, StorageManagerBaseTabView> tabs;

    public StorageManagerPagerAdapter(Map<Integer, StorageManagerBaseTabView> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null map means no pages. The pager asks for positions 0 to size-1, so a map key
        // outside that range is never shown.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StorageManagerBaseTabView page = null;

        if (tabs != null) {
            page = tabs.get(position);

            // A position with no entry returns null, and no view is added.
            if (page != null) {
                container.addView((View)page);
            }
        }

        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Requires a non-null map; a position with no entry gives an empty title.
        StorageManagerBaseTabView page = tabs.get(position);

        return page != null ? page.getTitle() : "";
    }
}
