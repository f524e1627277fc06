/*
 * Fetches one page of tips for a named category by POSTing the device's tips payload to the
 * category endpoint. A request that fails or does not succeed is turned into an empty list, so
 * callers never see an exception from it.
 */
package com.garnenex.tips.api;

import android.content.Context;

import com.garnenex.api.TipsApiClient;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.tips.data.model.DeviceTip;

import java.util.Collections;
import java.util.List;

class CategoryTipsClient extends TipsApiClient {

    public CategoryTipsClient(Context context) {
        super(context);
    }

    /**
     * The category fills the {category} token in the path, and getTips() is sent wrapped under the
     * "device" key. A transport exception is reported before falling through, and a non-success
     * response falls through silently. Both end in an empty list that looks the same as a category
     * with no tips.
     */
    public List<DeviceTip> getCategoryTips(String category, int page) {
        Path path = buildCategoryPath(page);
        path.addToken("category", category);
        JsonRequestBody tipsBody = new JsonRequestBody(getTips(), "device");

        try {
            HttpResult<List<DeviceTip>> response = post(path, tipsBody, Auth.Default, ResultType.wrappedList(DeviceTip.class));
            if (response.isSuccess()) {
                return response.body();
            }
        } catch (ApiClient.Exception e) {
            ErrorReporter2.getInstance().logError("Failed getting tips from category: " + category, e);
        }

        return Collections.emptyList();
    }

    /**
     * Page 0 or a negative page adds no query, so the server picks its default page; page 2 gives
     * ?page=2.
     */
    private Path buildCategoryPath(int page) {
        Path path = new Path("tips/category/{category}");
        if (page > 0) {
            path.addQuery("page", String.valueOf(page));
        }
        return path;
    }
}
