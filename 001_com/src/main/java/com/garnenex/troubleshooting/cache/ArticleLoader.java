/*
 * Loads troubleshooting articles for search, trending and category views, and serves trending and
 * category lists from a model cache while they are fresh. A list is refetched when its saved fetch
 * time is over twelve hours old, when the saved locale differs from the current language tag, or
 * when the cache has no entry. Fetch time and locale live in the two state stores. The category
 * store is one shared object whose category field selects its keys, so every read or write of it
 * must be preceded by setting that field.
 */
package com.garnenex.troubleshooting.cache;

import com.garnenex.base.util.LocaleHelper;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ControllerAction;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.troubleshooting.store.CategoryFetchStateStore;
import com.garnenex.troubleshooting.store.FetchState;
import com.garnenex.troubleshooting.api.TroubleshootingArticleProvider;
import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;

import java.util.List;
import java.util.concurrent.Callable;

public class ArticleLoader {
    private final TroubleshootingArticleProvider articleProvider;
    private ModelCache modelCache;
    private ControllerAction<TroubleshootingArticle[]> trendingCacheAction;
    private ControllerAction<TroubleshootingArticle[]> trendingAction;
    private final FetchState fetchStateStore;
    private final CategoryFetchStateStore categoryStore;

    ArticleLoader(
            TroubleshootingArticleProvider articleProvider,
            ModelCache modelCache,
            FetchState fetchStateStore,
            CategoryFetchStateStore categoryStore
    ) {
        this.articleProvider = articleProvider;
        this.modelCache = modelCache;
        this.fetchStateStore = fetchStateStore;
        this.categoryStore = categoryStore;
    }

    /**
     * The search runs off the calling thread via executeInParallel. complete or fail is called
     * from inside doInBackground, so callers should not assume they are on the main thread.
     */
    public void searchArticles(final String query, final Callback<List<TroubleshootingArticle>> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    List<TroubleshootingArticle> result = articleProvider.search(query);
                    callback.complete(result);
                } catch (TroubleshootingArticleProvider.Exception e) {
                    callback.fail(e);
                }
                return null;
            }
        }.executeInParallel();
    }

    public void getTrendingArticles(final Callback<TroubleshootingArticle[]> callback) {
        // Both actions are created lazily once and then reused. They share the trending cache key:
        // the first fetches from the provider, and the second has no Callable and is used only
        // when a fresh cached entry exists.
        initActions();
        if (isTrendingExpired()
            || isLocaleChanged(fetchStateStore.getFetchLocale())
            || !modelCache.has("TroubleshootingController/trendingArticles", TroubleshootingArticle[].class)) {
            // Fetch time and locale are recorded as soon as the fetch is started, not when it
            // finishes.
            trendingAction.whenFinished(callback).execute();
            fetchStateStore.setFetchTime(System.currentTimeMillis());
            fetchStateStore.setFetchLocale(new LocaleHelper().getLanguageTag());
        } else {
            trendingCacheAction.whenFinished(callback).execute();
        }
    }

    private void initActions() {
        if (trendingAction == null) {
            trendingAction = ControllerAction.create(TroubleshootingArticle[].class, modelCache, "TroubleshootingController/trendingArticles", new Callable<TroubleshootingArticle[]>() {
                @Override
                public TroubleshootingArticle[] call() throws Exception {
                    List<TroubleshootingArticle> data = articleProvider.fetchTrending();
                    return data.toArray(new TroubleshootingArticle[data.size()]);
                }
            });
        }

        if (trendingCacheAction == null) {
            trendingCacheAction = ControllerAction.create(TroubleshootingArticle[].class, modelCache, "TroubleshootingController/trendingArticles");
        }
    }

    private boolean isTrendingExpired() {
        return isExpired(fetchStateStore.getFetchTime());
    }

    private boolean isLocaleChanged(Maybe<String> savedLocale) {
        // A missing saved locale counts as unchanged, so a first fetch is decided by expiry and
        // the cache check instead. For example, a saved en-US with a current de-DE gives true and
        // forces a refetch.
        return savedLocale.hasValue()
                && !savedLocale.getValue().equals(
                        new LocaleHelper().getLanguageTag()
        );
    }

    String categoryCacheKey(String category) {
        return "CATEGORY_CACHE_" + category;
    }

    private boolean isCategoryExpired(String category) {
        // Setting the shared category first makes timeKey read this category's entry.
        // getCategoryArticles relies on this when it reads the locale right after.
        categoryStore.category = category;
        return isExpired(categoryStore.getFetchTime());
    }

    public void getCategoryArticles(
            final String category,
            final Callback<TroubleshootingArticle[]> callback
    ) {
        final String cacheKey = categoryCacheKey(category);
        // The three refetch conditions are checked in order. isCategoryExpired must run first
        // because it selects the category in the shared store before getFetchLocale is called.
        if (isCategoryExpired(category)
                || isLocaleChanged(categoryStore.getFetchLocale())
                || !modelCache.has(cacheKey, TroubleshootingArticle[].class)) {
            fetchCategoryArticles(category, callback);
        } else {
            TroubleshootingArticle[] articles =
                    modelCache.load(cacheKey, TroubleshootingArticle[].class);
            // A cache hit is delivered synchronously on the calling thread; a null load falls back
            // to a network fetch.
            if (articles != null) {
                callback.complete(articles);
            } else {
                fetchCategoryArticles(category, callback);
            }
        }
    }

    public void fetchCategoryArticles(final String category, final Callback<TroubleshootingArticle[]> callback) {
        // A new action is built on every call and keyed per category, so for example wifi maps to
        // CATEGORY_CACHE_wifi.
        ControllerAction<TroubleshootingArticle[]> action = ControllerAction.create(TroubleshootingArticle[].class, modelCache, categoryCacheKey(category), new Callable<TroubleshootingArticle[]>() {
            @Override
            public TroubleshootingArticle[] call() throws Exception {
                List<TroubleshootingArticle> data = articleProvider.fetchByCategory(category);
                return data.toArray(new TroubleshootingArticle[data.size()]);
            }
        });

        action.whenFinished(callback);
        // The second completion callback records the fetch time and locale for this category. It
        // sets the category again because by the time the fetch completes, the shared store may
        // point at another category.
        action.whenFinished(new Callback<TroubleshootingArticle[]>() {
            @Override
            protected void onComplete(TroubleshootingArticle[] result) {
                cacheResult(result);
            }

            protected void cacheResult(TroubleshootingArticle[] result) {
                categoryStore.category = category;
                categoryStore.setFetchTime(System.currentTimeMillis());
                categoryStore.setFetchLocale(new LocaleHelper().getLanguageTag());
            }
        });
        // A cancelled action reports a failure to the caller, so the callback is not left without
        // an outcome.
        action.whenCancelled(new Callback<Void>() {
            @Override
            protected void onComplete(Void result) {
                handleCancelled(result);
            }

            protected void handleCancelled(Void result) {
                callback.fail(new TroubleshootingArticleProvider.Exception("Failed to get result"));
            }
        });
        action.execute();
    }

    // Cached data older than 12 hours is refetched.
    private boolean isExpired(long fetchTime) {
        // 43200000 ms is 12 x 60 x 60 x 1000. For example, a fetch at 1,000,000 with now at
        // 44,300,000 gives a cutoff of 1,100,000, so the data is expired. A fetch time of 0, the
        // stores' default, is expired for any current clock.
        return fetchTime < System.currentTimeMillis() - 43200000L;
    }
}
