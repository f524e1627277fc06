package com.garnenex.home.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.activity.QuickReturnHost;
import com.garnenex.base.ui.control.MDSwipeRefreshLayout;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.home.ui.control.ObservableScrollView;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garvimex.android.R;

/**
 * Fragment base that wraps subclass content in a swipe-refresh layout and an observable scroll
 * view wired to the host's quick-return header.
 */
public abstract class ScrollFragment extends BaseActionBarFragment {
    protected final LogTag log = new LogTag(getClass().getName());
    private ObservableScrollView scrollView;
    MDSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // we want to let the fragment build its own content in the ScrollView
        // but we want to wrap it in a swipe refresh and a scroll view,
        // so inflate our container and get a reference to the swipeRefreshLayout
        swipeRefreshLayout = (MDSwipeRefreshLayout) inflater.inflate(R.layout.scroll_container, container, false);
        scrollView = (ObservableScrollView) swipeRefreshLayout.findViewById(R.id.scrollview);

        // let the subclass create its content and add it
        FrameLayout frame = (FrameLayout) swipeRefreshLayout.findViewById(R.id.fragment_content);
        // createContent must return a view with no parent. The frame is passed only for layout
        // params, and addView throws if the view is already attached.
        frame.addView(createContent(inflater, frame));


        // We don't want it to overscroll
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // return the swipe refresh
        return swipeRefreshLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement QuickReturnHost, or this cast throws.
        QuickReturnLayout quickReturnLayout = ((QuickReturnHost) getActivity()).getQuickReturnLayout();
        scrollView.setCallbacks(quickReturnLayout.getScrollListener());
    }

    public abstract View createContent(LayoutInflater inflater, ViewGroup frame);

    /**
     * Valid only after onCreateView has run, because scrollView is null before that.
     */
    public void setFillViewport(boolean fillViewport) {
        scrollView.setFillViewport(fillViewport);
    }

    public void setScrollable(boolean isScrollable) {
        scrollView.setScrollable(isScrollable);
    }

    protected void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
