/*
 * A scrollable fragment that lists the tips of one category page by page, fetched through
 * TipManager. onCreate reads the category key from the arguments. createContent builds the list
 * and status views and fetches the first page only if the fragment is visible to the user;
 * otherwise setUserVisibleHint fetches it later. Scrolling to the threshold fetches the next page
 * behind a footer. The callback then replaces or appends rows, marks the end when a page holds
 * fewer than 10 tips, and switches between list, "no liked" and no-connection views. For the
 * "liked" category, onTipUpdated adds or removes rows by rating instead of only replacing them.
 */
package com.garnenex.tips.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.home.ui.control.LoadingLayout;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garnenex.home.ui.fragment.ScrollFragment;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;
import com.garnenex.tips.manager.TipManager;
import com.garnenex.tips.ui.TipsNoLikedResultView;
import com.garnenex.tips.ui.activity.TabbedTipsCategoryActivity;
import com.garnenex.tips.ui.activity.TipViewActivity;
import com.garnenex.tips.ui.adapter.TipCategoryAdapter;
import com.garnenex.troubleshooting.ui.control.NoConnectionResultView;
import com.garvimex.android.R;

import java.util.List;

public class TipsCategoryFragment extends ScrollFragment {
	
	TipsNoLikedResultView noLikedView;
	LoadingLayout loadingView;
	NoConnectionResultView noConnectionView;

	/**
	 * Set through setRefreshPending; a refresh asked for while the fragment is not added waits for
	 * the next onStart.
	 */
	private boolean refreshPending;
	private String categoryName;
	/**
	 * Becomes true once a page returns fewer than 10 tips, which stops scroll paging until a later
	 * page is full again.
	 */
	private boolean endReached;
	private TipCategoryAdapter adapter;
	private TipManager tipRepository;
	private QuickReturnLayout quickReturnLayout;
	private TipAnalyticsTracker tracker;
	private ListView listView;
	private boolean viewCreated;
	private View footerView;
	/**
	 * First visible position from the previous onScroll, used to tell scroll direction.
	 */
	private int lastFirstVisible = 0;
	/**
	 * Rows before the last one at which paging starts; at 0, paging starts only when the last row
	 * is visible.
	 */
	private int loadThreshold = 0;
	/**
	 * Zero-based page of the latest request: reset to 0 on a fresh load, raised when paging,
	 * lowered again on failure.
	 */
	private int page = 0;
	/**
	 * Blocks duplicate page requests while a fetch is in flight; finishLoading clears it.
	 */
	private boolean loading = false;

	public TipsCategoryFragment() {
		viewCreated = false;
		endReached = false;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (refreshPending) {
			refresh();
		}
	}

	/**
	 * For "liked" the visible state is recomputed, since rows removed in onTipUpdated can leave
	 * the list empty.
	 */
	private void refresh() {
		refreshList();
		refreshPending = false;
		if (hasTipsOnly()) {
			updateState();
		}
	}

	@Override
	public int getLayoutResId() {
		return 0;
	}

	@Override
	public View createContent(LayoutInflater inflater, ViewGroup container) {
		View fragmentContent = inflater.inflate(R.layout.tips_categories_tabbed_layout, container, false);
		footerView = View.inflate(getContext(), R.layout.loading_listview_footer, null);

		tracker = new TipAnalyticsTracker(getActivity());
		// categoryName was read from the arguments in onCreate, which the fragment lifecycle runs
		// before createContent.
		adapter = new TipCategoryAdapter(getActivity(), categoryName);
		noLikedView = (TipsNoLikedResultView) fragmentContent.findViewById(R.id.tips_category_none_like_layout);
		loadingView = (LoadingLayout) fragmentContent.findViewById(R.id.tips_loading_layout);

		noConnectionView = (NoConnectionResultView) fragmentContent.findViewById(R.id.tips_category_no_connection_layout);
		setupNoConnection(noConnectionView);

		// Since this is shown as a part of another fragment, we use activity's
		// quick return layout
		quickReturnLayout = ((TabbedTipsCategoryActivity) getActivity()).getQuickReturnLayout();
		setScrollable(true);
		setFillViewport(false);
				
		setupList(fragmentContent);

		if (hasTips()) {		
			finishLoading();
			showState(ListState.SUCCESS);
		}
		else if (getUserVisibleHint()) {		
			requestTips(false);			
		}
		viewCreated = true;
		return fragmentContent;
	}

	private void setupNoConnection(final NoConnectionResultView noConnectionView){
		noConnectionView.setTitleText(getString(R.string.tips_empty_category_title));
		noConnectionView.setOnRefreshClicked(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry starts over from page 0.
				noConnectionView.spinFastThenSlow(1250);
				requestTips(false);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tipRepository = TipManager.create(getActivity());
		readArguments(getArguments());
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Load items only when in view
		if (isVisibleToUser && !hasTips() && getView() != null) {		
			requestTips(false);
		}
	}
	
	private void hideMessages(){
		noConnectionView.setVisibility(View.GONE);
		noLikedView.setVisibility(View.GONE);
	}

	/**
	 * Each state shows one of the list, loading, no-liked and no-connection views and hides the
	 * rest.
	 */
	private void showState(ListState state) {
		switch (state) {
		case INITIAL_LOADING:
			listView.setVisibility(View.GONE);
			hideMessages();
			loadingView.setVisibility(View.VISIBLE);
			break;

		case SUCCESS:
			listView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			hideMessages();
			break;

		case NO_LIKED:
			listView.setVisibility(View.GONE);
			noConnectionView.setVisibility(View.GONE);
			noLikedView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			break;

		case ERROR:
			listView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			noConnectionView.setVisibility(View.VISIBLE);
			noLikedView.setVisibility(View.GONE);
			break;
		}
	}

	private void requestTips(boolean reachedEndOfList) {
		loading = true;
		if (reachedEndOfList) {
			// For example, after page 2 a paging request fetches page 3, while a fresh request
			// fetches page 0, and the callback then clears the old rows.
			page++;
		} else {
			page = 0;
		}
		tipRepository.fetchDeviceTips(categoryName, page, createTipsCallback());
	}

	private void readArguments(Bundle arguments) {
		if (arguments != null) {
			categoryName = arguments.getString("extra_category_category");
		}
	}

	/**
	 * Outside "liked", only a row already in the list is replaced; in "liked", whether a tip is
	 * listed follows its rating.
	 */
	public void onTipUpdated(DeviceTip updatedTip) {
		// Fragments can come and go, so we have to deal with null
		if (adapter != null) {
			int tipPosition = findTipPosition(updatedTip);
			boolean contains = tipPosition != -1;
			if (categoryName.equals("liked")){
				updateLikedState(updatedTip, tipPosition);
			}
			else if (contains){
				adapter.replaceTip(tipPosition, updatedTip);
			}
		}
	}

	private void updateLikedState(DeviceTip updatedTip, int tipPosition) {
		boolean contains = tipPosition != -1;
		if (contains) {
			// For example, a tip at position 4 that is no longer UPVOTED is removed, and a newly
			// upvoted tip that is not listed is inserted at the top.
			if (!updatedTip.rating.equals(TipRating.UPVOTED)) {
				adapter.removeTip(tipPosition);
			}
		} else {
			if (updatedTip.rating.equals(TipRating.UPVOTED)) {
				adapter.insertTip(0, updatedTip);
			}
		}		
	}

	public void setRefreshPending(boolean refreshPending) {
		this.refreshPending = refreshPending;
		// Clearing the flag while attached refreshes at once; setting it defers the refresh to
		// onStart.
		if (isAdded() && !refreshPending) {
			refresh();
		}
	}

	private int findTipPosition(DeviceTip updatedTip) {
		long tipId = updatedTip.tipId;
		// Linear search by tipId over the adapter rows; the header is not counted here.
		for (int i = 0; i < adapter.getCount(); i++) {
			DeviceTip tip = adapter.getTip(i);
			if (tip.tipId == tipId){
				return i;
			}
		}
		return -1;
	}

	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	public boolean isViewCreated() {
		return viewCreated;
	}
	
	private void setupList(View fragmentContent) {
		listView = (ListView) fragmentContent.findViewById(R.id.tips_category_list);
		listView.addHeaderView(View.inflate(getActivity(), R.layout.header_spacer, null));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The header spacer takes list position 0, so tapping position 1 opens adapter
				// item 0.
				DeviceTip tapped = adapter.getTip(position - 1); // Header
																	// correction
				tracker.trackTipTappedFromCategory(tapped.getTipId(),
						categoryName, tapped.getTitle());

				Intent detailIntent = new Intent(getActivity(),
						TipViewActivity.class);
				Bundle arguments = new Bundle();
				arguments.putSerializable("extra_category_tip", tapped);
				detailIntent.putExtras(arguments);

				// Started from the activity, so the result is delivered to the activity's
				// onActivityResult and not to this fragment.
				getActivity().startActivityForResult(detailIntent, 6793);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				// When the user is about to reach the bottom of the list,
				// request another page
				int index = listView.getCount() - (1 + loadThreshold);
				boolean userReachedThreshold = listView.getLastVisiblePosition() >= index;

				// Avoid duplicate requests for the last page
				if (!loading && userReachedThreshold && !endReached) {
					// The footer acts as a loading indicator until finishLoading removes it.
					listView.addFooterView(footerView);
					requestTips(true);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Hide or show indicator
				if (firstVisibleItem > lastFirstVisible) {
					quickReturnLayout.hide();
				} else if (firstVisibleItem < lastFirstVisible) {
					quickReturnLayout.show();
				}
				lastFirstVisible = firstVisibleItem;
			}
		});
	}

	private Callback<List<DeviceTip>> createTipsCallback() {
		return new UICallback() {
			@Override
			protected void onComplete(Object result) {
				@SuppressWarnings("unchecked")
				List<DeviceTip> items = (List<DeviceTip>) result;
				showTips(items);
			}

			protected void showTips(List<DeviceTip> items) {
				// The result can arrive after the fragment is detached, when its views must not be
				// touched.
				if (isAdded()) {
					finishLoading();		
					// Page 0 is a fresh load that replaces the rows; later pages append.
					if (page == 0){
						adapter.clearTips();
					}
					adapter.addTips(items);
					// A page of 10 is taken as full: 7 items set endReached, while exactly 10
					// keeps paging on, and the next request may come back empty.
					endReached = items.size() < 10;
					updateState();
				}
			}
						
			@Override
			public void onFailure(Exception e) {
				// Rolling back lets the next scroll retry the same page; for example, a failed
				// request for page 3 leaves page at 2.
				if (page > 0) {
					page--;
				}
				if (isAdded()) {
					finishLoading();		
					// Rows already loaded stay on screen; the error view appears only when there
					// is nothing to show.
					if (!hasTips()) {				
						showState(ListState.ERROR);
					}
					ErrorReporter2.getInstance().logError("Failed to get tip category items", e);
				}
			}
		};
	}

	/**
	 * With rows, the list is shown; with none, "liked" shows the no-liked view and any other
	 * category shows the no-connection view.
	 */
	private void updateState() {
		if (hasTips()) {				
			showState(ListState.SUCCESS);
			adapter.notifyDataSetChanged();
		}
		// No liked items
		else if (hasTipsOnly()) {
			showState(ListState.NO_LIKED);
		} else {
			showState(ListState.ERROR);
		}		
	}

	private boolean hasTips() {
		return (adapter != null && adapter.getCount() > 0);
	}
	
	private boolean hasTipsOnly() {
		// True only when the category key is "liked".
		return StringUtils.notEmpty(categoryName)
				&& categoryName.equals("liked");
	}

	private void finishLoading() {		
		loading = false;
		listView.removeFooterView(footerView);
	}

	/* Returns the stable key for this category */
	@Override
	public String getTitle() {
		// getTitle can run before onCreate has read the arguments, so they are read here on
		// demand; without a category the title is an empty string.
		if (StringUtils.isEmpty(categoryName)) {
			readArguments(getArguments());
		}
		return StringUtils.notEmpty(categoryName) ? "tip_categories_"
				+ categoryName : "";
	}

	private enum ListState {
		INITIAL_LOADING, SUCCESS, NO_LIKED, ERROR;
	}
}
