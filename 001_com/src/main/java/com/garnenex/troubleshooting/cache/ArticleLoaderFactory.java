/*
 * Builds ArticleLoader instances, creating the API client, model cache and the two fetch-state
 * stores on first use and reusing them for every later loader from the same factory. Both stores
 * wrap the same key-value DAO and differ only in their keys. Because the category store is reused,
 * loaders from one factory share its mutable category field.
 */
package com.garnenex.troubleshooting.cache;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.troubleshooting.store.CategoryFetchStateStore;
import com.garnenex.troubleshooting.store.FetchState;
import com.garnenex.troubleshooting.store.TrendingFetchStateStore;
import com.garnenex.troubleshooting.api.TroubleshootingApiClient;
import com.garnenex.troubleshooting.api.TroubleshootingArticleProvider;

public class ArticleLoaderFactory {
    private TroubleshootingArticleProvider articleProvider;
    private ModelCache modelCache;
    private Context context;
    private FetchState fetchStateStore;
    private CategoryFetchStateStore categoryStore;

    public ArticleLoaderFactory(Context context) {
        this.context = context;
    }

    /**
     * Each null check fills a dependency once, so repeated calls yield new loaders over the same
     * collaborators.
     */
    public ArticleLoader createController() {
        if (articleProvider == null) {
            articleProvider = new TroubleshootingApiClient(context);
        }
        if (modelCache == null) {
            modelCache = ModelCache.getInstance(context);
        }
        if (fetchStateStore == null) {
            fetchStateStore = new TrendingFetchStateStore(
                    CoreDatabaseHelper.getInstance(context).getKeyValueDao()
            );
        }
        if (categoryStore == null) {
            categoryStore = new CategoryFetchStateStore(
                    CoreDatabaseHelper.getInstance(context).getKeyValueDao()
            );
        }
        return new ArticleLoader(articleProvider, modelCache, fetchStateStore, categoryStore);
    }
}
