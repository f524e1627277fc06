/*
 * Reads a page of the device's tip history, optionally filtered by rating, with a GET on the tips
 * endpoint. Failures become an empty list instead of an exception.
 */
package com.garnenex.tips.api;

import android.content.Context;

import com.garnenex.api.TipsApiClient;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;

import java.util.Collections;
import java.util.List;

class HistoryTipsClient extends TipsApiClient {

    public HistoryTipsClient(Context context) {
        super(context);
    }

    /**
     * A transport exception is reported and a non-success response is ignored. Either way the
     * method returns an empty list, the same result as an empty history page.
     */
    public List<DeviceTip> getHistoryTips(TipRating rating, int page) {
        Path path = buildHistoryPath(rating, page);

        try {
            HttpResult<List<DeviceTip>> response = get(path, Auth.Default, ResultType.wrappedList(DeviceTip.class));
            if (response.isSuccess()) {
                return response.body();
            }
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Failed getting tips from history: ", e);
        }

        return Collections.emptyList();
    }

    /**
     * A null rating leaves out the filter and returns all history. Page follows the same rule as
     * the category client, so only page > 0 adds a query, e.g. UPVOTED with page 1 gives
     * tips?rating=<ratingString>&page=1.
     */
    private Path buildHistoryPath(TipRating rating, int page) {
        Path path = new Path("tips");

        if (rating != null) {
            path.addQuery("rating", rating.ratingString);
        }

        if (page > 0) {
            path.addQuery("page", String.valueOf(page));
        }

        return path;
    }
}
