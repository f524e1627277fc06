/*
 * A tab page of a tabbed home screen that shows a tip card above a grid of tip categories.
 * initPresenter builds the grid from a resource array of titles, creates the analytics tracker,
 * takes the notification-state controller from the hosting Context, and starts a card presenter
 * straight away. onShown and onHidden then drive that controller and card presenter as the tab
 * gains and loses visibility. A tap on a grid cell reaches onIndexChanged, which maps the cell
 * position to a category key and opens the category activity.
 */
package com.garnenex.tips.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;

import com.garnenex.base.ui.activity.TipsControllerProvider;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.home.ui.view.TabbedView;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.manager.TipNotificationState;
import com.garnenex.tips.schedule.prefs.TipPresentedFlag;
import com.garnenex.tips.ui.IndicatorListener;
import com.garnenex.tips.ui.MDStaticGridLayout;
import com.garnenex.tips.ui.TipsCardLayout;
import com.garnenex.tips.ui.activity.TabbedTipsCategoryActivity;
import com.garnenex.tips.ui.presenter.TipViewPresenter;
import com.garvimex.android.R;

public class TabbedTipsView extends TabbedView implements IndicatorListener {

	/**
	 * Parallel to categoryTitles: the grid shows titles[i] and a tap on it opens keys[i], so both
	 * resource arrays must keep the same order and length.
	 */
	private String[] categoryKeys;
	private String[] categoryTitles;

	private Resources resources;
	private TipNotificationState presenter;
	private TipViewPresenter cardPresenter;
	private TipPresentedFlag tipPreferences;
	private TipAnalyticsTracker tracker;
	private MDStaticGridLayout categoryGrid;

	public TabbedTipsView(Context context) {
		super(context);
	}

	public TabbedTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabbedTipsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This makes sure the grid layout is requesting a relayout when the
		// view is displayed
		super.onLayout(changed, l, t, r, b);
		// categoryGrid is assigned in initPresenter and used here without a null check, so
		// initPresenter must run before the first layout pass.
		if (changed) {
			categoryGrid.requestLayout();
		}
	}

	@Override
	protected void initPresenter() {
		tipPreferences = new TipPresentedFlag(new PreferenceHelper(
				getContext()));
		// resources must be set before loadCategories, which reads both arrays from it.
		resources = getResources();

		// Create category grid
		loadCategories();
		categoryGrid = (MDStaticGridLayout) findViewById(R.id.tips_category_grid);
		categoryGrid.setContent(categoryTitles, this);

		tracker = new TipAnalyticsTracker(getContext());
		// The hosting Context must implement TipsControllerProvider, or this cast throws
		// ClassCastException.
		presenter = ((TipsControllerProvider) getContext())
				.getTipsController();

		TipsCardLayout cardLayout = (TipsCardLayout) findViewById(R.id.tips_content);
		cardPresenter = TipViewPresenter.create(getContext(), cardLayout);
		cardPresenter.start();
	}

	@Override
	public void onShown() {
		super.onShown();
		// The notification is shown and then marked shown; the card is then loaded if needed and
		// shared, and finally the presented flag is stored.
		presenter.showTipNotification();
		// Mark notification as seen
		presenter.markShown();
		// Load tip in card
		cardPresenter.loadIfNeeded();
		cardPresenter.shareTip();
		tipPreferences.markPresented();
	}

	@Override
	public void onHidden() {
		super.onHidden();
		// Undoes onShown: marks the notification not shown and stops the card presenter started in
		// initPresenter.
		presenter.markNotShown();
		cardPresenter.stop();
	}

	@Override
	public int getLayoutId() {
		return R.layout.tips_tabbed_layout;
	}

	@Override
	public int getIconResId() {
		return R.drawable.ic_action_tips;
	}

	@Override
	public int getTitleResId() {
		return R.string.tips_tabbed_title;
	}

	@Override
	public String getTabName() {
		return "tip_home";
	}

	private void loadCategories() {
		categoryTitles = resources
				.getStringArray(R.array.tips_categories_grid_titles);
		categoryKeys = resources
				.getStringArray(R.array.tips_categories_grid_categories);
	}

	/**
	 * Open an activity that lists tips belonging to the given category.
	 * 
	 * @param index
	 *            The position of the category in the grid layout
	 */
	@Override
	public void onIndexChanged(int index) {
		// index is used directly into categoryKeys; for example, tapping the third cell (index 2)
		// tracks and opens categoryKeys[2].
		String selectedCategory = categoryKeys[index];
		tracker.trackCategoryTapped(selectedCategory);

		Context context = getContext();
		Bundle arguments = new Bundle();
		// Only the category key travels to the new activity, under "extra_starting_category".
		arguments.putString("extra_starting_category", selectedCategory);
		Intent startTipsIntent = new Intent(context,
				TabbedTipsCategoryActivity.class);
		startTipsIntent.putExtras(arguments);
		context.startActivity(startTipsIntent);
	}
}
