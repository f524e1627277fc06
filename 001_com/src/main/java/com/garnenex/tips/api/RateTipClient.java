/*
 * Sends a rating for a single tip with a PUT and returns the tip the server sends back, which
 * TipManager then stores.
 */
package com.garnenex.tips.api;

import android.content.Context;

import com.garnenex.api.TipsApiClient;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;

class RateTipClient extends TipsApiClient {

    public RateTipClient(Context context) {
        super(context);
    }

    /**
     * The tip id fills the {tip_id} token and the rating is serialized under the "rating" key. A
     * non-success response throws RateTipException with no cause, and a transport exception throws
     * one with the exception as its cause.
     */
    public DeviceTip rateTip(TipRating rating, long tipId) throws TipApiClientProvider.RateTipException {
        Path path = new Path("tips/{tip_id}");
        path.addToken("tip_id", String.valueOf(tipId));
        JsonRequestBody tipsBody = new JsonRequestBody(rating, "rating");

        try {
            HttpResult<DeviceTip> response = put(path, tipsBody, Auth.Default, ResultType.wrapped(DeviceTip.class));
            if (response.isSuccess()) {
                return response.body();
            }
        } catch (ApiClient.Exception e) {
            throw new TipApiClientProvider.RateTipException(e);
        }

        throw new TipApiClientProvider.RateTipException();
    }
}
