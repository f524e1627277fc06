package com.bridato.syncdrive.android.network.interfaces.atp;

import com.bridato.syncdrive.android.network.model.atp.AccessToken;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The ATP token service: a form post of the client id and a grant, answered with an access token.
 */
public interface AtpApi {

    @FormUrlEncoded
    @POST
    Call<AccessToken> getAccessToken(@Url String url, @FieldMap Map<String, String> fields,
            @HeaderMap Map<String, String> headers);

    /**
     * Posts grant_type=grantType with the grant's value under the grant type's own name, as OAuth
     * does for a refresh_token.
     */
    default Call<AccessToken> newGetAccessTokenOperation(String url, String clientId, String grantType,
            String grantValue, Map<String, String> headers) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("client_id", clientId);
        fields.put("grant_type", grantType);
        fields.put(grantType, grantValue);
        return getAccessToken(url, fields, headers);
    }
}
