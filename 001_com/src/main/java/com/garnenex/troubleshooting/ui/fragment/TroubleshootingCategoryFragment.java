/*
 * Shows the article list for one troubleshooting category as a page inside
 * TroubleshootingTabbedCategoriesActivity. The category comes from the fragment's CATEGORY
 * argument, and a missing argument sends the user back to a fresh categories activity. Articles
 * are requested through the parent activity's getImageCache: getCategoryArticles on first display
 * and fetchCategoryArticles on retry. Both share one callback that fills the adapter and picks a
 * state through switchState. Scrolling the list hides or shows the activity's quick-return layout.
 */
package com.garnenex.troubleshooting.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnenex.base.ui.activity.AbstractCategoryActivity;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.home.ui.control.LoadingLayout;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garnenex.home.ui.fragment.ScrollFragment;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;
import com.garnenex.troubleshooting.ui.adapter.ArticleListAdapter;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingTabbedCategoriesActivity;
import com.garnenex.troubleshooting.ui.control.NoConnectionResultView;
import com.garvimex.android.R;

import java.util.Arrays;

/**
 * Displays content for each troubleshooting category
 */
public class TroubleshootingCategoryFragment extends ScrollFragment {
    /**
     * Starts empty and is replaced from the arguments in readArguments, or lazily in getTitle. It
     * can become null if the argument is absent.
     */
    private String category = "";

    private ListView listView;
    private NoConnectionResultView errorView;
    private LoadingLayout loadingView;

    private QuickReturnLayout quickReturnLayout;
    /**
     * First visible row from the previous onScroll call, used to tell scroll direction.
     */
    private int lastScrollPosition = 0;

    private ArticleListAdapter articleAdapter;

    private TroubleshootingTabbedCategoriesActivity parentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());

        // This page is only meaningful inside the categories activity. Any other host is sent to
        // that activity and finished.
        if (!(getActivity() instanceof TroubleshootingTabbedCategoriesActivity)) {
            returnToCategories();
        }

        parentActivity = (TroubleshootingTabbedCategoriesActivity) getActivity();
    }

    private void readArguments(Bundle args) {
        // Without arguments or a CATEGORY value there is nothing to show, so the user is returned
        // to the categories screen.
        if (args == null) {
            returnToCategories();
            return;
        }
        category = args.getString("CATEGORY");
        if (category == null) {
            returnToCategories();
        }
    }

    private void returnToCategories() {
        // Starts a new categories activity and finishes the current one, replacing the screen
        // rather than stacking on it.
        Intent intent = new Intent(getActivity(), TroubleshootingTabbedCategoriesActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public View createContent(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.troubleshooting_category_fragment_layout, viewGroup, false);
        bindViews(itemView);
        // The loading state shows at once, until the article request completes or fails.
        switchState(0);
        loadCachedArticles();
        return itemView;
    }

    private void loadArticles() {
        parentActivity.getImageCache().fetchCategoryArticles(category, createArticleCallback());
    }

    private void loadCachedArticles() {
        parentActivity.getImageCache().getCategoryArticles(category, createArticleCallback());
    }

    /**
     * A new callback is made per request. Both the first load and retries route their results
     * through the same state handling.
     */
    private UICallback<TroubleshootingArticle[]> createArticleCallback() {
        return new UICallback<TroubleshootingArticle[]>() {
            @Override
            protected void onComplete(TroubleshootingArticle[] object) {
                handleArticles(object);
            }

            @Override
            public void onFailure(Exception e) {
                // Failures land in the error state, where the refresh button calls retryLoad, and
                // are logged through ErrorReporter2.
                switchState(1);
                ErrorReporter2.getInstance().logError("Unable to refresh troubleshooting articles", e);
            }

            protected void handleArticles(TroubleshootingArticle[] articles) {
                // An empty array is treated like a failure and shows the error view rather than an
                // empty list.
                if (articles.length != 0) {
                    // The adapter is cleared before adding, so a retry replaces the list instead
                    // of appending duplicate articles.
                    articleAdapter.clear();
                    articleAdapter.addArticles(Arrays.asList(articles));
                    articleAdapter.notifyDataSetChanged();
                    switchState(2);
                } else {
                    switchState(1);
                }
            }
        };
    }

    private void retryLoad() {
        errorView.setTitleText(getString(R.string.refreshing));
        errorView.startSpinning();
        // The request is skipped once the fragment is no longer attached to its activity. The
        // spinner started above then keeps running.
        if (isAdded()) {
            loadArticles();
        }
    }

    public void bindViews(View view) {
        loadingView = (LoadingLayout) view.findViewById(R.id.troubleshooting_loading_layout);
        errorView = (NoConnectionResultView) view.findViewById(R.id.troubleshooting_load_error_layout);
        // The quick-return layout belongs to the hosting activity, so the host must be an
        // AbstractCategoryActivity.
        quickReturnLayout = ((AbstractCategoryActivity) getActivity()).getQuickReturnLayout();

        // The fragment's own scrolling is turned off and its viewport filled, leaving scrolling to
        // the ListView.
        setFillViewport(true);
        setScrollable(false);
        errorView.setOnRefreshClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        listView = (ListView) view.findViewById(R.id.troubleshooting_category_list);
        // A spacer header is added as the first list row, ahead of the articles.
        listView.addHeaderView(View.inflate(getActivity(), R.layout.header_spacer, null));

        articleAdapter = new ArticleListAdapter(getActivity(), android.R.layout.simple_list_item_1,
                Analytic.Event.TROUBLESHOOTING_ARTICLE_TAPPED);
        listView.setAdapter(articleAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Moving down the list (a larger first visible row) hides the quick-return layout,
                // and moving up shows it. With no row change, it stays as it is.
                if (firstVisibleItem > lastScrollPosition) {
                    quickReturnLayout.hide();
                } else if (firstVisibleItem < lastScrollPosition) {
                    quickReturnLayout.show();
                }

                lastScrollPosition = firstVisibleItem;
            }
        });
    }

    private void showErrorState() {
        errorView.setTitleText(getString(R.string.troubleshooting_search_error_title));
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.slowDown();

        setRefreshing(false);
    }

    private void showListState() {
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.slowDown();

        setRefreshing(false);
    }

    private void showLoadingState() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        setRefreshing(true);
    }

    // 0 = loading, 1 = error, 2 = list
    private void switchState(int state) {
        // Results can arrive after the fragment is detached. Touching its views or getString then
        // is skipped.
        if (!isAdded()) {
            return;
        }

        if (state == 1) {
            showErrorState();
        } else if (state == 2) {
            showListState();
        } else if (state == 0) {
            showLoadingState();
        }
    }

    @Override
    public String getTitle() {
        // getTitle can be called before onCreate has read the arguments, so the category is read
        // from them here if still empty.
        if (StringUtils.isEmpty(category)) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                category = arguments.getString("CATEGORY");
            }
        }
        // For example, a category of "battery" gives "troubleshooting_category_battery". A null or
        // empty category gives an empty title.
        return StringUtils.notEmpty(category) ? "troubleshooting_category_" + category : "";
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }
}
