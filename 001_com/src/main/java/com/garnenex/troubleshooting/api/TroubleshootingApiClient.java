/*
 * Fetches troubleshooting articles over the JSON API for three kinds of request: free-text search,
 * trending and by category. Each public method only builds a Path for the device's help_articles
 * endpoint and hands it to fetchArticles. fetchArticles performs a GET with default auth and maps
 * failures to the provider's exception type.
 */
package com.garnenex.troubleshooting.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.troubleshooting.data.model.TroubleshootingArticle;

import java.util.List;

public class TroubleshootingApiClient extends JsonApiClient implements TroubleshootingArticleProvider {
    public TroubleshootingApiClient(Context context) {
        super(context);
    }

    @Override
    public List<TroubleshootingArticle> search(String query) throws TroubleshootingArticleProvider.Exception {
        return fetchArticles(searchPath(query));
    }

    @Override
    public List<TroubleshootingArticle> fetchTrending() throws TroubleshootingArticleProvider.Exception {
        return fetchArticles(trendingPath());
    }

    @Override
    public List<TroubleshootingArticle> fetchByCategory(String category) throws TroubleshootingArticleProvider.Exception {
        return fetchArticles(categoryPath(category));
    }

    private Path searchPath(String query) {
        return new Path("devices/{device_id}/help_articles").addQuery("q", query);
    }

    private Path trendingPath() {
        // Trending asks for the first page only, with five articles per page, sorted in trending
        // order.
        return new Path("devices/{device_id}/help_articles")
                .addQuery("order", "trending")
                .addQuery("perPage", "5")
                .addQuery("page", "1");
    }

    private Path categoryPath(String category) {
        return new Path("devices/{device_id}/help_articles")
                .addQuery("category", category);
    }

    private List<TroubleshootingArticle> fetchArticles(Path path) throws TroubleshootingArticleProvider.Exception {
        try {
            HttpResult<List<TroubleshootingArticle>> result = get(
                    path,
                    Auth.Default,
                    ResultType.list(TroubleshootingArticle.class)
            );

            // A non-success result becomes an exception carrying the server's error message, or a
            // fixed text when the result has no error object.
            if (!result.isSuccess()) {
                HttpError error = result.error();
                String desc = error != null ? error.getMessage() : "Troubleshooting API error";
                throw new TroubleshootingArticleProvider.Exception(desc);
            }
            return result.body();
        } catch (ApiClient.Exception e) {
            throw new TroubleshootingArticleProvider.Exception("Error fetching troubleshooting articles", e);
        }
    }
}
