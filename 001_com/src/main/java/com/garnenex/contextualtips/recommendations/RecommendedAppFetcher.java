/*
 * Posts the device's local time to the device's recommended_apps endpoint and returns the parsed
 * list of recommended apps. An unsuccessful response or a client exception ends in an empty list.
 */
package com.garnenex.contextualtips.recommendations;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.FormEncodedRequestBody;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.contextualtips.data.model.RecommendedApp;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RecommendedAppFetcher extends JsonApiClient {

    public RecommendedAppFetcher(Context context) {
        super(context);
    }

    public List<RecommendedApp> fetchRecommendedApps() {
        Path path = new Path("devices/{device_id}/recommended_apps");
        // Local time formatted as hours and minutes, so 14:05 is sent as the form field time=1405.
        Map<String, String> postData = Collections.singletonMap("time", TimeUtils.getLocalTime("HHmm"));
        try {
            HttpResult<List<RecommendedApp>> result = post(path, FormEncodedRequestBody.fromStringMap(postData), Auth.Default, ResultType.list(RecommendedApp.class));
            // A non-success response falls through to the empty list without logging, while only
            // ApiClient exceptions are reported.
            if (result.isSuccess()) {
                return result.body();
            }
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Failed to get list of recommended apps", e);
        }
        // Both failure paths return an empty list, which the loader treats as "no tips from this
        // source".
        return Collections.emptyList();
    }


}
