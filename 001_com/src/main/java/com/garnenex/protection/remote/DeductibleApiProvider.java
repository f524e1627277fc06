/*
 * Fetches the device's claim deductibles with an authenticated GET. A successful response returns
 * its parsed body. Any other status throws DeductibleProvider.Exception, carrying the server's
 * error message when one came back and a fixed message otherwise. Client-level failures are
 * rethrown wrapped with their cause, so callers only have to handle the provider's own exception
 * type.
 */
package com.garnenex.protection.remote;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.protection.model.ClaimDeductibles;
import com.garnenex.protection.provider.DeductibleProvider;

public class DeductibleApiProvider extends JsonApiClient implements DeductibleProvider {

    public DeductibleApiProvider(Context context) {
        super(context);
    }

    @Override
    public ClaimDeductibles getDeductible() throws DeductibleProvider.Exception {
        Path path = new Path("device/{device_id}/my_deductibles");
        try {
            HttpResult<ClaimDeductibles> response = get(path, Auth.Default, ResultType.single(ClaimDeductibles.class));
            if (response.isSuccess()) {
                return response.body();
            }
            // Unlike the policy providers, a 404 gets no special case here and ends in an
            // exception.
            HttpError error = response.error();
            if (error != null) {
                throw new DeductibleProvider.Exception(error.getMessage());
            }
            else {
                throw new DeductibleProvider.Exception("Error getting individual deductibles");
            }
        }
        catch (ApiClient.Exception e) {
            throw new DeductibleProvider.Exception(e);
        }
    }
}
