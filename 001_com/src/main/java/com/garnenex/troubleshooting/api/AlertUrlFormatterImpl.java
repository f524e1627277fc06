/*
 * Builds help-article URLs from an alert tag, using the API site from app config and the API key
 * from core metadata, both read once in create.
 */
package com.garnenex.troubleshooting.api;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Path;
import com.garnenex.setting.AppConfig;

public class AlertUrlFormatterImpl implements AlertUrlFormatter {
    private final String baseUrl;
    private final String apiKey;

    protected AlertUrlFormatterImpl(String baseUrl, String apiKey) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
    }

    public static AlertUrlFormatterImpl create(Context context) {
        String baseUrl = AppConfig.getApiSite();
        String apiKey = CoreMetadata.getInstance(context).getApiKey();
        return new AlertUrlFormatterImpl(baseUrl, apiKey);
    }

    @Override
    public String formatAlertUrl(String alertTag) {
        // The alert tag fills the {alert_tag} token and the key becomes the api_key query
        // parameter. If a token is left unfilled, the exception is reported and null is returned,
        // so callers must handle null.
        try {
            return new Path("/help-articles/{alert_tag}/formatted")
                    .addQuery("api_key", apiKey)
                    .addToken("alert_tag", alertTag)
                    .buildUrl(baseUrl).toString();
        } catch (ApiClient.MissingPathTokenException e) {
            ErrorReporter2.getInstance().logException(e);
            return null;
        }
    }
}
