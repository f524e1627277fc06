/*
 * Builds the header maps sent with server calls. addAuthHeaders does most of the work. It adds the
 * client identity headers through addClientHeaders, which also adds the optional feature code
 * header. It then adds the accept header named by ApiConfigManager and an Authorization value
 * built from the stored access token. The share, vault and OkHttp helpers wrap it, while
 * getHeaders uses only the client headers plus an encoding header. Maps handed in are filled in
 * place.
 */
package com.bridato.syncdrive.android.model.network;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RequestHeaderBuilder {
    public final Client client;
    public final ApiConfigManager apiConfigManager;
    public final AuthenticationStorage authenticationStorage;
    public final UserAccount userAccount;
    /**
     * Resolved on each feature code check, so the FeatureManager is looked up when headers are
     * built, not when this builder is created.
     */
    public final Provider<FeatureManager> featureManagerProvider;

    @Inject
    public RequestHeaderBuilder(Client client, ApiConfigManager apiConfigManager,
                                AuthenticationStorage authenticationStorage, UserAccount userAccount,
                                Provider<FeatureManager> featureManagerProvider) {
        this.client = client;
        this.apiConfigManager = apiConfigManager;
        this.authenticationStorage = authenticationStorage;
        this.userAccount = userAccount;
        this.featureManagerProvider = featureManagerProvider;
    }

    /** The headers of a share server call: the client headers, Accept and Authorization. */
    public HashMap<String, String> buildShareHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        addAuthHeaders(headers, false);
        return headers;
    }

    /** The headers of a vault call: the client headers, Accept and Authorization. */
    public HashMap<String, String> buildDvHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        addAuthHeaders(headers, false);
        return headers;
    }

    /**
     * Each of the three client values is written only when non-empty, since TextUtils.isEmpty
     * treats null and "" alike. A missing device type therefore leaves X-Client-Platform out. A
     * key already in the map under the same name is overwritten.
     */
    public final void addClientHeaders(Map hashMap) {
        String clientType = client.deviceType;
        String clientId = client.deviceName;
        String userAgent = client.userAgent;

        if (!TextUtils.isEmpty(clientType)) {
            hashMap.put("X-Client-Platform", clientType);
        }
        if (!TextUtils.isEmpty(clientId)) {
            hashMap.put("X-Client-Identifier", clientId);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            hashMap.put("User-Agent", userAgent);
        }
        addFeatureCodeHeader(hashMap);
    }

    /**
     * For a stored token abc the header is NWB token="abc" authVersion="1.0". Client headers go in
     * first and Authorization last, so no same-named key from the earlier steps can replace the
     * auth value.
     */
    public final void addAuthHeaders(Map hashMap, boolean appendConnectionKeepAlive) {
        String accessToken = authenticationStorage.getAccessToken();
        StringBuilder builder = new StringBuilder();
        builder.append("NWB token=")
                .append("\"")
                .append(accessToken)
                .append("\"")
                .append(" ")
                .append("authVersion=")
                .append("\"")
                .append("1.0")
                .append("\"");
        String authHeader = builder.toString();
        addClientHeaders(hashMap);
        hashMap.put(apiConfigManager.acceptHeader, apiConfigManager.acceptHeaderValue);
        hashMap.put("Authorization", authHeader);
        // Connection: keep-alive is added only on request; every builder in this class passes
        // false.
        if (appendConnectionKeepAlive) {
            hashMap.put("Connection", "keep-alive");
        }
    }

    /**
     * The && short-circuits, so the account is cast only when featureCodeReporting is on. From
     * then on userAccount must be a WlUserAccount or the cast throws ClassCastException. The
     * header is skipped while the account's service level is empty.
     */
    public final void addFeatureCodeHeader(Map hashMap) {
        if (featureManagerProvider.get().isEnabled("featureCodeReporting") &&
                !((WlUserAccount) userAccount).isServiceLevelEmpty()) {
            hashMap.put("Feature-Code", ((WlUserAccount) userAccount).serviceLevel);
        }
    }

    /**
     * The client, Accept and Authorization headers on an OkHttp request. The Authorization token
     * is the one given, or the stored access token when none is given.
     */
    public final void addDefaultRequestHeaders(Request.Builder request, String token) {
        Map<String, String> headers = new HashMap<>();
        addAuthHeaders(headers, false);
        // A given token replaces the stored one in the same format, so only the Authorization
        // entry differs from what addAuthHeaders built.
        if (token != null) {
            headers.put("Authorization", "NWB token=\"" + token + "\" authVersion=\"1.0\"");
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // OkHttp's addHeader appends rather than replaces, so same-named headers already on
            // the builder stay alongside these. HashMap iteration gives no fixed order.
            request.addHeader(header.getKey(), header.getValue());
        }
    }

    /** The client headers and the accepted encoding, as plain request headers. */
    public final Map<String, String> getHeaders() {
        // Carries no Accept and no Authorization, unlike the other builders here.
        Map<String, String> headers = new HashMap<>();
        addClientHeaders(headers);
        headers.put("Accept-encoding", "gzip, deflate");
        return headers;
    }
}
