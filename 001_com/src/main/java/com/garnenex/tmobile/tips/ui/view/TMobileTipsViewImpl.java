/*
 * Builds the scrollable tips tab. The constructor inflates the layout, fills the category grid
 * from two parallel string arrays and starts a TipViewPresenter on the tip card. Tapping a grid
 * cell opens the category activity with the matching category key. The Observer returned by
 * observer() receives TipsTabState values: Deselected hides the view and stops the presenter,
 * while any other value shows the view, loads tips if needed and shares a tip.
 */
package com.garnenex.tmobile.tips.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;

import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.ui.IndicatorListener;
import com.garnenex.tips.ui.MDStaticGridLayout;
import com.garnenex.tips.ui.TipsCardLayout;
import com.garnenex.tips.ui.activity.TabbedTipsCategoryActivity;
import com.garnenex.tips.ui.presenter.TipViewPresenter;
import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.tips.ui.state.TipsTabState;
import com.garvimex.android.R;

import java.util.Observable;
import java.util.Observer;

public class TMobileTipsViewImpl extends ScrollView implements IndicatorListener, ObserverSource {

    private TipViewPresenter tipViewPresenter;

    private TipAnalyticsTracker analyticsTracker;
    /**
     * The two arrays are parallel: index i of the titles shown in the grid matches index i of the
     * category keys, so both resources must keep the same order and length.
     */
    private String[] categoryTitles;
    private String[] categories;
    private MDStaticGridLayout categoryGrid;
    private Observer updateObserver;

    public TMobileTipsViewImpl(@NonNull Context context) {
        super(context);
        // Filling the viewport stretches the content to at least the scroll view's height.
        setFillViewport(true);
        updateObserver = null;
        View.inflate(context, R.layout.tips_tabbed_layout, this);
        // The arrays must be loaded before setContent, which reads categoryTitles.
        loadCategoryArrays();
        analyticsTracker = new TipAnalyticsTracker(getContext());
        categoryGrid = (MDStaticGridLayout) findViewById(R.id.tips_category_grid);
        categoryGrid.setContent(categoryTitles, this);
        TipsCardLayout tipView = (TipsCardLayout) findViewById(R.id.tips_content);
        tipViewPresenter = TipViewPresenter.create(getContext(), tipView);
        // The presenter starts at construction, before any visibility update arrives from the tab
        // presenter.
        tipViewPresenter.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The grid is asked to lay out again only when this view's bounds change, so it can
        // measure against the new size.
        if (changed) {
            categoryGrid.requestLayout();
        }
    }

    @Override
    public Observer observer() {
        if (updateObserver == null) {
            updateObserver = new TipsUpdateObserver();
        }
        return updateObserver;
    }

    private void loadCategoryArrays() {
        categoryTitles = getResources().getStringArray(R.array.tips_categories_grid_titles);
        categories = getResources().getStringArray(R.array.tips_categories_grid_categories);
    }

    @Override
    public void onIndexChanged(int position) {
        // The tapped grid position indexes the key array. For example, tapping cell 2 sends
        // categories[2] to analytics and as extra_starting_category. A position beyond the key
        // array throws.
        String category = categories[position];
        analyticsTracker.trackCategoryTapped(category);
        Context context = getContext();
        Bundle extras = new Bundle();
        extras.putString("extra_starting_category", category);
        Intent intent = new Intent(context, TabbedTipsCategoryActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private class TipsUpdateObserver implements Observer {
        @Override
        public void update(Observable observable, Object value) {
            // Anything other than TipsDeselected, including TipsSelected or null, takes the shown
            // branch.
            if (value instanceof TipsTabState.TipsDeselected) {
                setVisibility(GONE);
                tipViewPresenter.stop();
            } else {
                setVisibility(VISIBLE);
                tipViewPresenter.loadIfNeeded();
                tipViewPresenter.shareTip();
            }
        }
    }
}
