/*
 * Requests call-support details for the device from the JSON API and reports HTTP errors and
 * ApiClient exceptions as the nested Exception type. fetchCallSupport builds a path with an
 * "incoming=true" query, adds a "lang" query when a language is set, then sends an authenticated
 * GET expecting one EscalationInfo.
 */
package com.garnenex.escalation.api;

import android.content.Context;

import com.garnenex.api.JsonApiClient;
import com.garnenex.base.util.LocaleHelper;
import com.garnenex.common.api.ApiClient;
import com.garnenex.common.api.Auth;
import com.garnenex.common.api.HttpResult;
import com.garnenex.common.api.Path;
import com.garnenex.common.api.ResultType;
import com.garnenex.common.api.data.model.HttpError;
import com.garnenex.common.util.StringUtils;
import com.garnenex.escalation.model.EscalationInfo;

public class EscalationApiClient extends JsonApiClient {
    private final String language;

    public EscalationApiClient(Context context) {
        this(context, new LocaleHelper().getLanguage());
    }

    public EscalationApiClient(Context context, String language) {
        super(context);
        this.language = language;
    }

    public EscalationInfo fetchCallSupport() throws Exception {

        Path path = new Path("devices/{device_id}/call_support");
        path.addQuery("incoming", "true");
        // An empty language leaves "lang" off, so the server's default applies.
        if (StringUtils.notEmpty(language)) path.addQuery("lang", language);

        try {
            HttpResult<EscalationInfo> result = get(path, Auth.Default, ResultType.single(EscalationInfo.class));

            if (result.isSuccess()) {
                return result.body();

            } else {
                HttpError error = result.error();
                // A missing error body falls back to a fixed message, so the thrown exception
                // always carries text.
                String errorMessage = error != null
                        ? error.getMessage()
                        : "Escalation API error";
                throw new Exception(errorMessage);
            }

        } catch (ApiClient.Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Because it is named Exception, the bare name inside this class refers to this type rather
     * than java.lang.Exception; the throws clause and both throw sites above therefore use it.
     */
    public static class Exception extends java.lang.Exception {

        public Exception(String message) {
            super(message);
        }

        public Exception(java.lang.Exception e) {
            super(e);
        }
    }
}
