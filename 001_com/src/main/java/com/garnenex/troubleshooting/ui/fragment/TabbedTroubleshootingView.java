/*
 * Builds the troubleshooting home tab from a category grid and a trending topics list, both set up
 * in initPresenter. Picking a grid cell or a topic records an analytics event and then opens an
 * activity for the chosen category or article. While the tab is visible, it registers itself with
 * the hosting TabbedHomeActivity as a menu listener and asks for the search menu. When the menu is
 * ready, the search view is wired to the activity's searchable config.
 */
package com.garnenex.troubleshooting.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.Menu;

import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.common.util.UICallback;
import com.garnenex.home.ui.view.TabbedView;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.tips.ui.IndicatorListener;
import com.garnenex.tips.ui.MDStaticGridLayout;
import com.garnenex.troubleshooting.cache.ArticleLoader;
import com.garnenex.troubleshooting.cache.ArticleLoaderFactory;
import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingTabbedCategoriesActivity;
import com.garnenex.troubleshooting.ui.control.TrendingTopicsView;
import com.garvimex.android.R;

public class TabbedTroubleshootingView extends TabbedView implements TabbedHomeActivity.MenuListener, IndicatorListener,
        TrendingTopicsView.TrendingTopicClickListener {
    private Resources resources;
    /**
     * categoryTitles and categoryKeys come from two parallel string arrays. The grid shows titles,
     * and the same index picks the key in onIndexChanged, so both arrays must stay the same length
     * and order.
     */
    private String[] categoryTitles;
    private String[] categoryKeys;
    private MDStaticGridLayout categoryGrid;
    private TrendingTopicsView trendingTopicsView;

    private ArticleLoader articleLoader;

    public TabbedTroubleshootingView(Context context) {
        super(context);
    }

    public TabbedTroubleshootingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedTroubleshootingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The grid is asked to lay out again only when this view's bounds actually change.
        if (changed) {
            categoryGrid.requestLayout();
        }
    }

    @Override
    protected void initPresenter() {
        resources = getResources();
        loadCategoryArrays();
        categoryGrid = (MDStaticGridLayout) findViewById(R.id.troubleshooting_grid);
        categoryGrid.setContent(categoryTitles, this);
        trendingTopicsView = (TrendingTopicsView) findViewById(R.id.trending_topics_view);
        trendingTopicsView.setTrendingTopicClickedListener(this);
        articleLoader = new ArticleLoaderFactory(getContext()).createController();
        loadTrendingTopics();
    }

    @Override
    public void onShown() {
        super.onShown();
        // The menu listener and search menu are registered only while this tab is visible. onHidden
        // undoes both.
        attachMenu();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        detachMenu();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.troubleshooting_search_fragment;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_action_troubleshooting;
    }

    @Override
    public int getTitleResId() {
        return R.string.troubleshooting_search_title;
    }

    @Override
    public String getTabName() {
        return "troubleshooting_search";
    }

    private void attachMenu() {
        // The cast needs the hosting context to be a TabbedHomeActivity. Any other host throws
        // ClassCastException here, in detachMenu and in onMenuReady.
        TabbedHomeActivity activity = (TabbedHomeActivity) getContext();
        activity.addMenuListener(this);
        activity.setMenuResourceId(R.menu.search_menu);
    }

    private void detachMenu() {
        // Undoes attachMenu step for step, so the listener and search menu are not left active
        // after the tab is hidden.
        TabbedHomeActivity activity = (TabbedHomeActivity) getContext();
        activity.removeMenuListener(this);
        activity.setMenuResourceId(-1);
    }

    @Override
    public void onMenuReady(Menu menu) {
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search_menu_test));
        // The search view is made non-focusable so it does not take focus as soon as the menu
        // appears.
        searchView.setFocusable(false);
        // Search results go to whatever the system reports as searchable for the hosting
        // activity's component.
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(((TabbedHomeActivity) getContext()).getComponentName()));
    }

    private void loadCategoryArrays() {
        categoryTitles = resources.getStringArray(R.array.troubleshooting_categories_grid_titles);
        categoryKeys = resources.getStringArray(R.array.troubleshooting_categories_grid_categories);
    }

    @Override
    public void onIndexChanged(int id) {
        // The grid reports the tapped cell's index. The matching key is tracked first and then
        // passed to the categories activity under CATEGORY_PAGE.
        LeanServices.getAnalytics(getContext())
                .track(new Analytic.Builder().withEvent(Analytic.Event.TROUBLESHOOTING_CATEGORY_SELECTED)
                        .withProperty(Analytic.Property.CATEGORY, categoryKeys[id]).build());
        Intent intent = new Intent(getContext(), TroubleshootingTabbedCategoriesActivity.class);
        intent.putExtra("CATEGORY_PAGE", categoryKeys[id]);
        getContext().startActivity(intent);
    }

    private void loadTrendingTopics() {
        articleLoader.getTrendingArticles(new UICallback<TroubleshootingArticle[]>() {
            @Override
            protected void onComplete(TroubleshootingArticle[] object) {
                handleArticles(object);
            }

            protected void handleArticles(TroubleshootingArticle[] articles) {
                // A null or empty result, for example when no trending articles come back, shows
                // the unavailable state instead of an empty list.
                if (articles != null && articles.length > 0) {
                    trendingTopicsView.showArticles(articles);
                } else {
                    trendingTopicsView.showUnavailable();
                }
            }
        });
    }

    @Override
    public void onTopicClicked(String topic, String articleUrl) {
        LeanServices.getAnalytics(getContext())
                .track(new Analytic.Builder().withEvent(Analytic.Event.TRENDING_TROUBLESHOOTING_CONTENT_TAPPED)
                        .withProperty(Analytic.Property.URL, articleUrl).withProperty(Analytic.Property.TITLE, topic)
                        .build());
        // The tap is tracked with both URL and title before the article activity opens for that
        // URL.
        TroubleshootingArticleActivity.start(getContext(), articleUrl);
    }
}
