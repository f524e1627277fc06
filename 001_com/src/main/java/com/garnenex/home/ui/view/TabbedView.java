package com.garnenex.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.garnenex.base.ui.activity.QuickReturnHost;
import com.garnenex.base.ui.control.MDSwipeRefreshLayout;
import com.garnenex.base.ui.fragment.VisibilityAware;
import com.garnenex.common.util.UICallback;
import com.garnenex.home.ui.control.ObservableScrollView;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

/**
 * A tab page built entirely in its constructor: a swipe-refresh layout holding a scroll view,
 * filled with the layout from getLayoutId. The context must be an activity that implements
 * QuickReturnHost.
 */
public abstract class TabbedView extends FrameLayout implements VisibilityAware{

    protected MDSwipeRefreshLayout swipeRefreshLayout;
    protected ObservableScrollView scrollView;
    protected AnalyticsTracker analytics;
    protected boolean attached = false;

    public TabbedView(Context context) {
        this(context, null, 0);
    }

    public TabbedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabbedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initPresenter runs from here, inside the super constructor. Subclass field initializers
        // execute afterwards and overwrite anything it assigned to a field that has one. analytics
        // is still null at that point.
        inflateLayout(context);
        init(context);
    }

    private void init(Context context) {
        analytics = LeanServices.getAnalytics(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.tabbed_view, this);

        // get a reference to the SwipeRefreshLayout
        swipeRefreshLayout = (MDSwipeRefreshLayout) findViewById(R.id.tabbed_view_refresh_layout);
        swipeRefreshLayout.setEnabled(isRefreshEnabled());

        // get a reference to the ObservableScrollView
        scrollView = (ObservableScrollView) swipeRefreshLayout.findViewById(R.id.tabbed_view_scrollview);
        QuickReturnHost host = (QuickReturnHost) context;
        QuickReturnLayout quickReturnLayout = host.getQuickReturnLayout();
        scrollView.setCallbacks(quickReturnLayout.getScrollListener());

        // We don't want it to overscroll
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // now inflate the child class's content and add it into the scrollView
        inflate(context, getLayoutId(), scrollView);

        // wait until all views are inflated and initialized
        initPresenter();
    }

    /**
     * Call this method when you need to scroll to a specific child view in the scrolling content.
     * This performs a smooth scroll.
     */
    public void scrollToView(final View view) {
        int top = calculateTop(view);
        // A top of 0 or less is taken as not laid out yet, so the scroll waits one global layout
        // pass and recalculates.
        if (top < 1) {
            // no position yet, so wait for the next layout pass before scrolling
            addLayoutListener(view, new UICallback<Void>() {
                @Override
                protected void onComplete(Void input) {
                    scrollView.smoothScrollTo(0, calculateTop(view));
                }
            });
        } else {
            scrollView.smoothScrollTo(0, top);
        }
    }

    /**
     * Sums getTop up the parent chain until the parent is the scroll view (or the root view). A
     * view at 20 inside a container at 100 gives 120. The view must be attached under the root.
     */
    private int calculateTop(View view) {
        int top;
        if (view.getParent() == scrollView || view.getParent() == view.getRootView()) {
            // if this is a direct child of the scroll view or root view, then return its top as is
            top = view.getTop();
        } else {
            // not a direct child, so add ourselves to the parent's offset recursively
            top  = view.getTop() + calculateTop((View)view.getParent());
        }
        return top;
    }

    private void addLayoutListener(final View view, final UICallback<Void> callback) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // The listener removes itself before calling back, so the callback runs once.
                // removeOnGlobalLayoutListener only exists from Jelly Bean on.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    viewTreeObserver.removeGlobalOnLayoutListener(this);
                }
                callback.complete(null);
            }
        });
    }

    public abstract int getIconResId();
    public abstract int getTitleResId();

    public void handleArgument(String argument) {
        // for anybody that needs it
    }

    /**
     * Called when a deep link names a section of this tab. Tabs without sections ignore it.
     */
    public void onSectionChanged(String sectionName) {
    }

    @Override
    public void onShown() {
        attached = true;
        Analytic event = new Analytic.Builder()
            .withEvent(Analytic.Event.TAB_VIEWED)
            .withProperty(Analytic.Property.TAB_NAME, getTabName())
            .build();
        analytics.track(event);
    }

    @Override
    public void onHidden() {
        attached = false;
    }

    protected abstract void initPresenter();
    protected abstract int getLayoutId();
    protected boolean isRefreshEnabled() {
        return false;
    }

    public int getPreferredWidth(){
        return 230;
    }

    public int getPreferredHeight(){
        return 179;
    }

    public abstract String getTabName();
}
