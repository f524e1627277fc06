package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.JsonErrorResult;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Errors;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Singleton; its only state is the injected NetworkManager.
 */
@Singleton
public class ResponseConverterUtil {
    public final NetworkManager networkManager;

    @Inject
    public ResponseConverterUtil(final NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    /*
     * Gets the error code embedded in the error body of a response
     *
     * @param response Raw response from the dv server
     *
     * @return error code from the error body, "0" if it could not be read
     */
    public final String getErrorCodeFromResponse(final Response response) {
        final ResponseBody body = response.errorBody();
        // If the error body cannot be converted to Errors, the converter result is null and "0" is
        // returned. The numeric first argument is passed to the network manager unchanged.
        final Errors errors = (Errors) networkManager.convertResponseBody(285212672, body, Errors.class);
        return errors != null ? errors.getCode() : "0";
    }

    /*
     * Gets the error code embedded in a response body
     *
     * @param body Raw response body from the dv server
     *
     * @return error code from the body, "0" if there is none
     */
    public final String getErrorCodeFromBody(final ResponseBody body) {
        // Any level of the nested result may be null. A missing level or code yields "0", so
        // callers cannot tell an absent code from an unreadable body.
        final JsonErrorResult errorResult =
                (JsonErrorResult) networkManager.convertResponseBody(285212672, body, JsonErrorResult.class);
        if (errorResult != null) {
            final com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.Errors errors = errorResult.getErrors();
            if (errors != null) {
                final com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.Error error = errors.getError();
                if (error != null) {
                    final String code = error.getCode();
                    if (code != null) {
                        return code;
                    }
                }
            }
        }
        return "0";
    }

}
