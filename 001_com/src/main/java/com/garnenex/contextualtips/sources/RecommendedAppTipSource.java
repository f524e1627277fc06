/*
 * Adapts RecommendedAppFetcher to the tip source interface, so each getTips call makes one
 * blocking request to the server. create builds the fetcher from a context.
 */
package com.garnenex.contextualtips.sources;

import android.content.Context;

import com.garnenex.contextualtips.data.model.RecommendedApp;
import com.garnenex.contextualtips.recommendations.RecommendedAppFetcher;

import java.util.Collection;

public class RecommendedAppTipSource implements ContextualTipSource {

    private final RecommendedAppFetcher fetcher;

    public RecommendedAppTipSource(RecommendedAppFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Collection<RecommendedApp> getTips() {
        // Blocks on the network, which is acceptable here because ContextualTipLoader calls it
        // from its background task.
        return fetcher.fetchRecommendedApps();
    }

    public static RecommendedAppTipSource create(Context context) {
        RecommendedAppFetcher fetcher = new RecommendedAppFetcher(context);
        return new RecommendedAppTipSource(fetcher);
    }

}
