/*
 * Supplies AwsLambdaApiClient with settings from string resources and preferences, and with
 * credentials from a CredentialsManager. The API root is rebuilt on every getApiRoot call, and a
 * test-mode preference chooses between the staging and production hosts. A 401 status makes it
 * deactivate the stored app key.
 */
package com.garvimex.api.client;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertResources;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.model.CredentialsManager;

public class DefaultAwsLambdaDataProvider implements AwsLambdaApiClient.DataProvider {

    public Context context;
    public CredentialsManager credentials;
    public static final int UNAUTHORIZED_STATUS_CODE = 401;

    public DefaultAwsLambdaDataProvider(Context context, CredentialsManager credentialsManager) {
        this.context = context;
        this.credentials = credentialsManager;
    }

    public static AwsLambdaApiClient.DataProvider fromContext(Context context) {
        return new DefaultAwsLambdaDataProvider(context, CredentialsManager.create(context));
    }

    public String getApiKey() {
        return this.credentials.getApiKey();
    }

    public String getApiRoot() {
        Context context = this.context.getApplicationContext();

        String apiHost;

        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "com_garvimex_sdk_preferences");
        // The flag is read from a separately named preferences file. True selects the staging
        // host; any other result selects production.
        if(preferenceHelper.getBoolean("sdk_test_mode")) {
            apiHost = context.getString(AlertResources.string.pg_sdk_api_host_staging);
        } else {
            apiHost = context.getString(AlertResources.string.pg_sdk_api_host_production);
        }


        String apiTransport = context.getString(AlertResources.string.pg_sdk_api_transport);

        // Transport and host are required and fail fast with an unchecked exception, which escapes
        // the AwsLambdaApiClient constructor. Port and context path are optional.
        if (StringUtils.isEmpty(apiTransport) || StringUtils.isEmpty(apiHost)) {
            throw new RuntimeException("Settings malformed. Unable to generate API site path.");
        }

        String result = apiTransport + "://" + apiHost;

        final String apiPort = context.getString(AlertResources.string.pg_sdk_api_port);
        final String apiContext = context.getString(AlertResources.string.pg_sdk_api_context);

        StringBuilder resultBuilder = new StringBuilder(result);
        if (StringUtils.notEmpty(apiPort)) {
            resultBuilder.append(":").append(apiPort);
        }
        if (StringUtils.notEmpty(apiContext)) {
            resultBuilder.append(apiContext);
        }

        return resultBuilder.toString();
    }

    public String getClientId() {
        Maybe<String> clientId = this.credentials.getClientId();
        // A missing client id becomes the empty string, so client_id is still added to each
        // request, only blank.
        return clientId.hasValue() ? clientId.getValue() : "";
    }

    @Override
    public void verifyAuthorization(int statusCode) {
        // Only a 401 acts: it reads "app_key" from the credentials' key-value store and passes it
        // to deactivateKey, while every other code is ignored. The cast throws ClassCastException
        // if that store is not a KeyValueDao.
        if (statusCode == UNAUTHORIZED_STATUS_CODE) {
            KeyValueDao kvStore = (KeyValueDao) credentials.keyValueStore;
            String appKey = kvStore.get("app_key");
            this.credentials.deactivateKey(appKey);
        }
    }
}
