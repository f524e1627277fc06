package com.garnenex.appinventory.api;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.garnenex.api.JsonApiClient;
import com.garnenex.appinventory.data.model.AppIdentificationList;
import com.garnenex.appinventory.data.model.AppInventoryAppListResponse;
import com.garnenex.appinventory.data.model.InventoryDiff;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;

/**
 * The device's app inventory on the core server.
 */
public class AppInventoryApiClient extends JsonApiClient implements AppInventoryProvider {

    public AppInventoryApiClient(Context context) {
        super(context);
    }

    @Override
    @WorkerThread
    public AppInventoryAppListResponse sendDelta(InventoryDiff diff) throws AppInventoryProvider.Exception {
        return post("devices/{device_id}/app_inventory/delta", new JsonRequestBody(diff));
    }

    @Override
    @WorkerThread
    public AppInventoryAppListResponse identify(AppIdentificationList apps) throws AppInventoryProvider.Exception {
        return post("devices/{device_id}/app_inventory/identify", new JsonRequestBody(apps));
    }

    private AppInventoryAppListResponse post(String path, JsonRequestBody body) throws AppInventoryProvider.Exception {
        try {
            HttpResult<AppInventoryAppListResponse> result = post(new Path(path), body, Auth.Default,
                    ResultType.single(AppInventoryAppListResponse.class));
            if (!result.isSuccess()) {
                throw new AppInventoryProvider.Exception(result.error().toString());
            }
            return result.body();
        } catch (ApiClient.Exception e) {
            throw new AppInventoryProvider.Exception("App inventory request to " + path + " failed", e);
        }
    }
}
