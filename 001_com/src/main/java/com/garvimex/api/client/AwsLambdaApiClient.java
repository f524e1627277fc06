/*
 * Configures the shared ApiClient for a JSON API whose root URL, client id, key and handling of
 * status codes all come from a pluggable DataProvider. Every request gets JSON Accept headers, the
 * device language and a client_id parameter. Error bodies are parsed as AwsLambdaError.
 */
package com.garvimex.api.client;

import android.content.Context;

import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.util.StringUtils;

import java.util.Locale;
import java.util.Map;

public class AwsLambdaApiClient extends ApiClient {

    public final DataProvider dataProvider;

    /**
     * The Context constructor uses DefaultAwsLambdaDataProvider; the other constructor accepts any
     * implementation.
     */
    public interface DataProvider {
        String getApiRoot();
        String getClientId();
        String getApiKey();
        void verifyAuthorization(int response);
    }

    public AwsLambdaApiClient(Context context) {
        this(DefaultAwsLambdaDataProvider.fromContext(context));
    }

    public AwsLambdaApiClient(DataProvider dataProvider) {
        // getApiRoot is called only here, so a later change to the provider's settings does not
        // move a client that already exists.
        super(dataProvider.getApiRoot(), ResultType.single(AwsLambdaError.class));
        this.dataProvider = dataProvider;
    }

    @Override
    public final void addRequestParams(Map<String, String> headers, Map<String, String> params) {
        headers.put("Accept", "application/json");
        // Only the language part of the default locale is sent, for example "en" for English
        // (United States).
        headers.put("Accept-Language", Locale.getDefault().getLanguage());
        params.put("client_id", this.dataProvider.getClientId());
    }

    @Override
    public final String getAuthorization() throws AuthException {
        String key = this.dataProvider.getApiKey();
        // A key that StringUtils.isEmpty rejects fails here with an AuthException, before any
        // request is sent.
        if (StringUtils.isEmpty(key)) {
            throw new AuthException("API key value can't be empty");
        }

        return key;
    }

    @Override
    public void verifyAuthorization(int statusCode) {
        this.dataProvider.verifyAuthorization(statusCode);
    }
}
