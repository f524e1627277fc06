package com.minonia.mobilecomponents.android.authentication.atpapi.api

import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The ATP token endpoint, built by the ATP network build services.
 */
interface AtpApi {

    /** Posts the token request form to the given url. */
    @FormUrlEncoded
    @POST
    fun requestToken(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap fields: Map<String, String>
    ): Call<TokenResponseModel>

    /**
     * Asks for a token with the given grant: the form carries client_id, grant_type and the grant's
     * value under the grant type's name (refresh_token=... for a refresh). Empty headers are left
     * out.
     */
    fun newGetAccessTokenOperation(
        url: String,
        clientId: String?,
        grantType: String,
        grantTypeValue: String,
        headers: Map<String, String?>
    ): Call<TokenResponseModel> {
        val fields = LinkedHashMap<String, String>()
        clientId?.let { fields["client_id"] = it }
        fields["grant_type"] = grantType
        fields[grantType] = grantTypeValue
        val sentHeaders = LinkedHashMap<String, String>()
        headers.forEach { (key, value) -> if (value != null) sentHeaders[key] = value }
        return requestToken(url, sentHeaders, fields)
    }
}
