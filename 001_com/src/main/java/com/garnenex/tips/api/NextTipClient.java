/*
 * Gets the next tip for the device from the tips/next endpoint. If the server answers 401, it
 * re-registers the device once and repeats the request; every other failure becomes a
 * NoTipException.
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

class NextTipClient extends TipsApiClient {

    private final DeviceReregisterClient reregisterClient;

    public NextTipClient(Context context) {
        super(context);
        reregisterClient = new DeviceReregisterClient(context);
    }

    public DeviceTip getNextTip() throws TipApiClientProvider.NoTipException {
        return fetchNextTip(true);
    }

    /**
     * The retry flag is true only on the first call and is passed as false on the recursive call,
     * so at most two tip requests and one re-registration happen per getNextTip. If the
     * re-registration fails, the method throws at once without a second attempt.
     */
    private DeviceTip fetchNextTip(boolean retry) throws TipApiClientProvider.NoTipException {
        Path path = new Path("tips/next");
        JsonRequestBody tipsBody = new JsonRequestBody(getTips(), "device");

        try {
            HttpResult<DeviceTip> response = post(path, tipsBody, Auth.Default, ResultType.wrapped(DeviceTip.class));
            if (response.isSuccess()) {
                return response.body();
            } else if (retry && isUnauthorized(response) && reregisterClient.reregisterDevice()) {
                // retry once after the device was registered again
                return fetchNextTip(false);
            }
        } catch (ApiClient.Exception e) {
            // A transport exception is kept as the cause, while the plain throw below covers
            // non-success responses that are not retried, including a 401 on the second attempt.
            throw new TipApiClientProvider.NoTipException(e);
        }

        throw new TipApiClientProvider.NoTipException();
    }

    /**
     * Checks for null before reading the status code, and only status 401 counts as unauthorized.
     */
    private boolean isUnauthorized(HttpResult<?> response) {
        return response != null && response.code() == 401;
    }
}
