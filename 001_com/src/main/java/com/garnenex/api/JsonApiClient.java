package com.garnenex.api;

import android.content.Context;

import com.garnenex.api.data.model.ServerCoreError;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.ResultType;
import com.garnenex.setting.AppConfig;

import java.util.Map;

/**
 * Client of the server core API at AppConfig.getApiUrl(). Requests carry the device's API key as
 * their authorization, "{device_id}" in a path is this device's id, and error bodies are read as
 * ServerCoreError.
 */
public class JsonApiClient extends ApiClient {
    protected final Context context;

    public JsonApiClient(Context context) {
        super(AppConfig.getApiUrl(), ResultType.single(ServerCoreError.class));
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected CoreMetadata getMetadata() {
        return CoreMetadata.getInstance(context);
    }

    @Override
    protected void addRequestParams(Map<String, String> headers, Map<String, String> pathTokens) {
        String deviceId = getMetadata().getDeviceId();
        if (deviceId != null) {
            pathTokens.put("device_id", deviceId);
        }
    }

    @Override
    protected String getAuthorization() throws AuthException {
        return getMetadata().getApiKey();
    }

    @Override
    protected void verifyAuthorization(int statusCode) {
        if (statusCode == 401) {
            log.debug("Server refused the device's authorization");
        }
    }
}
