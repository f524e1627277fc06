package com.garnenex.base.ui.control;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Abstract class which facilitates generating dynamic view pagers by only requiring the
 * getPageView method to be overriden.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view getPageView returns, not the given object, so getPageView must return
        // the same instance for a position each time.
        container.removeView(getPageView(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(getPageView(position));
        // The view itself is the page key, which isViewFromObject compares by identity.
        return getPageView(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Gets the page view for the given position.
     *
     * @param position Position of the view being requested
     * @return A View corresponding to the data at this position
     */
    public abstract View getPageView(int position);
}
