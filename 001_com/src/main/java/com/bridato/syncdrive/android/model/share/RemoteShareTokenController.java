/*
 * Fetches the auth token for one share from the share service. Each call builds the URL from the
 * configured share base URL, takes headers from RequestHeaderBuilder, obtains a ShareApi from its
 * provider and executes the request synchronously on the calling thread. A missing or unsuccessful
 * response yields null. Any exception thrown inside the request block is rethrown as a
 * ModelException that carries only its message.
 */
package com.bridato.syncdrive.android.model.share;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.network.interfaces.share.ShareApi;
import com.bridato.syncdrive.android.network.model.share.ShareAuth;
import com.minonia.android.util.Log;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Response;

@Singleton
public class RemoteShareTokenController {

    public final Log log;

    public final Provider<ShareApi> shareApiProvider;

    public final ApiConfigManager apiConfigManager;

    public final RequestHeaderBuilder requestHeaderBuilder;

    @Inject
    public RemoteShareTokenController(Log log, Provider<ShareApi> shareApiProvider, ApiConfigManager apiConfigManager, RequestHeaderBuilder requestHeaderBuilder) {
        this.log = log;
        this.shareApiProvider = shareApiProvider;
        this.apiConfigManager = apiConfigManager;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    public String fetchShareAuthToken(String shareId) throws ModelException {
        log.debug("RemoteShareTokenController", "> getAuthTokenOfShare()");
        String authUrl = getAuthUrl();
        Map<String, String> header = requestHeaderBuilder.buildShareHeaders();
        Call<ShareAuth> shareAuthCall = shareApiProvider.get().getShareAuth(authUrl, header, shareId);
        try {
            // execute() blocks until the response arrives; Retrofit raises IOException on network
            // failure, which the catch below converts.
            Response<ShareAuth> response = shareAuthCall.execute();
            if (response == null) {
                return null;
            }
            // Non-2xx statuses return null instead of throwing, so callers must handle both null
            // and ModelException.
            if (!response.isSuccessful()) {
                return null;
            }
            log.debug("RemoteShareTokenController", "< getAuthTokenOfShare() success");
            return response.body().getShareToken();
        } catch (Exception e) {
            log.debug("RemoteShareTokenController", "< getAuthTokenOfShare() exception: ", e);
            throw new ModelException(e.getMessage());
        }
    }

    @NonNull
    public String getAuthUrl() {
        // No separator is added: a base of ".../share/" gives ".../share/auth", while ".../share"
        // would give ".../shareauth".
        return apiConfigManager.getShareBaseUrl() + "auth";
    }

}
