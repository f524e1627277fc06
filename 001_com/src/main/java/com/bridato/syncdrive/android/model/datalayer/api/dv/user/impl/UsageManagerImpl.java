/*
 * Fetches the account's storage usage from the vault and keeps it in one Usage object that
 * fetchUsage returns. fetchUsage makes sure tokens exist, sends a synchronous request and maps
 * auth failures; on a retry it also maps service-unavailable answers. It then passes the figures
 * to saveUsage. saveUsage updates the Usage and drops a stored remind-me-later time when the quota
 * changed or the used space shrank. With @Singleton, Dagger keeps one instance per component, so
 * that Usage is shared.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.UsageModel;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Response;

@Singleton
public class UsageManagerImpl implements UsageManager {
    /**
     * The preference key of the remind-me-later time. saveUsage only removes it and never writes
     * it.
     */
    private static final String REMIND_ME_LATER_TIME_STAMP = "remind_me_later_time_stamp";

    public final AuthenticationManager authManager;
    public final Context context;
    public final ServiceUnavailableHandler serviceUnavailableHandler;
    public final Log log;
    public final PreferencesEndPoint preferencesEndPoint;
    /**
     * fetchUsage returns this object on every path that does not throw, so callers see the last
     * saved values even when a request brought no body.
     */
    public final Usage usage;
    public final Provider<DvApi> dvApiProvider;

    @Inject
    public UsageManagerImpl(Context context,
                     AuthenticationManager authManager,
                     ServiceUnavailableHandler serviceUnavailableHandler,
                     Log log,
                     PreferencesEndPoint preferencesEndPoint,
                     CoroutineContextProvider coroutineContextProvider,
                     UsageManagerReqestBuilder requestBuilder,
                     Provider<DvApi> dvApiProvider) {
        this.context = context;
        this.authManager = authManager;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.log = log;
        this.preferencesEndPoint = preferencesEndPoint;
        this.requestBuilder = requestBuilder;
        this.dvApiProvider = dvApiProvider;
        // We create a dedicated instance
        usage = new Usage(log, preferencesEndPoint, coroutineContextProvider);
    }

    public final UsageManagerReqestBuilder requestBuilder;

    public final Usage fetchUsage(boolean isRetry, Long bytesToUpload) throws ModelException {
        ATPAuthenticationManagerImpl authManagerImpl = (ATPAuthenticationManagerImpl) authManager;
        authManagerImpl.getAuthTokenIfNeeded();
        // TextUtils.isEmpty treats a null access token the same as an empty one.
        if (TextUtils.isEmpty(authManagerImpl.getAuthenticationStorage().getAccessToken())) {
            // Without an access token no request is made, and the failure is err_illegalargument
            // rather than an auth error code.
            throw new ModelException("err_illegalargument");
        }
        int errorCode = 0;
        UsageModel responseModel = null;
        Response<UsageModel> response;
        try {
            String url = requestBuilder.buildUrl(authManagerImpl.getUserUid());
            Map<String, String> headerMap = new HashMap<String, String>();
            requestBuilder.requestHeaderBuilder.addAuthHeaders(headerMap, true);
            if (bytesToUpload != null) {
                // Example: 5242880 pending bytes send the header value "5242880", and a null value
                // leaves the header out.
                headerMap.put("x-pending-upload-bytes", String.valueOf(bytesToUpload));
            }
            response = dvApiProvider.get().getUsage(url, headerMap).execute();
            // The code and body are kept for the checks after the try. body() is null for
            // unsuccessful answers, so an error answer saves nothing below.
            errorCode = response.code();
            responseModel = response.body();
        } catch (IOException e) {
            // IOException is caught before the general Exception, so a network failure keeps its
            // cause as err_io. Any other failure becomes err_conn without the cause.
            throw new ModelException("err_io", e.getMessage(), e);
        } catch (Exception e) {
            throw new ModelException("err_conn", e.getMessage());
        }

        if (401 == errorCode) {
            ((LogImpl) log).debug("UsageManager", "auth failed again: throw exception : " + isRetry);
            // A 401 on the first try is thrown with code 401, while a 401 on a retry becomes
            // err_cannot_login instead.
            if (!isRetry) {
                throw new ModelException(errorCode);
            }
            throw new ModelException("err_cannot_login");
        } else if (isRetry) {
            final okhttp3.Response rawResponse = response.raw();
            boolean isServiceNotAvailable = false;
            if (rawResponse != null) {
                int rawCode = rawResponse.code();
                Headers headers = rawResponse.headers();
                isServiceNotAvailable = ServiceUnavailable.Companion.isServiceUnavailable(rawCode);
                if (isServiceNotAvailable) {
                    String retryAfter = headers.get("Retry-After");
                    serviceUnavailableHandler.handleRetryAfter(context,
                            retryAfter == null || retryAfter.isEmpty() ? null : retryAfter);
                }
            }
            if (isServiceNotAvailable) {
                ((LogImpl) log).debug("UsageManager", "5xx error, already handled! %d", errorCode);
                // The fixed model built from Long.MAX_VALUE, 0 and 0 is saved through saveUsage,
                // so the remind-me-later check runs on it just as on a real answer.
                responseModel = new UsageModel(Long.MAX_VALUE, 0, 0);
                saveUsage(responseModel.getUsedSpace(), responseModel.getAllSpace(), responseModel.getPersonalUsage());
                return usage;
            }
        }
        // A successful answer with a body saves its three figures, and any other non-401 answer
        // leaves Usage as it was.
        if (responseModel != null) {
            saveUsage(responseModel.getUsedSpace(), responseModel.getAllSpace(), responseModel.getPersonalUsage());
        }
        return usage;
    }

    /**
     * Updates the shared Usage and may clear the remind-me-later timestamp. The stored storage
     * values are read only after updateUsage has run.
     */
    public final void saveUsage(long usedSpace, long allSpace, long personalUsage) {
        usage.updateUsage(usedSpace, allSpace, personalUsage);

        ((LogImpl) log).debug("UsageManager", "Saving usage: used=%d, all=%d, personalUsage=%d", usedSpace, allSpace, personalUsage);

        PreferencesEndPointImpl preferences = (PreferencesEndPointImpl) preferencesEndPoint;
        // A stored time of 0 means nothing to clear, so none of the comparisons below run.
        final long lastModified = preferences.getLong2(0, REMIND_ME_LATER_TIME_STAMP);
        if (0 != lastModified) {
            boolean invalidateRemindMeLater = true;
            // -1 marks a figure that was never stored, and such a figure never clears the time.
            long existingAll = preferences.getLong2(-1, "onlineStorageAll");
            // Example: a stored total of 100 and a new total of 200 clear the time, whatever the
            // used space is.
            if (-1 != existingAll && allSpace != existingAll) {
                ((LogImpl) log).debug("UsageManager", "storage changed, prev: %d, now: %d, remove remind me later value",
                        existingAll, allSpace);

            } else {
                long existingUsed = preferences.getLong2(-1, "onlineStorageUsed");
                // With the total unchanged, a stored used value of 80 and a new one of 60 clear
                // the time, while a new value of 80 or 90 keeps it.
                if (-1 != existingUsed && usedSpace < existingUsed) {
                    // free space has increased, so clear remind me later value
                    ((LogImpl) log).debug("UsageManager", "free space has increased, previously used: %d > currently used: %d, remove remind me later value",
                            existingUsed, usedSpace);
                } else {
                    invalidateRemindMeLater = false;
                }
            }

            if (invalidateRemindMeLater){
                // clear remind me late time stamp
                SharedPreferences.Editor e = preferences.getPreferences().edit();
                e.remove(REMIND_ME_LATER_TIME_STAMP);
                // apply() changes the in-memory preferences at once and writes the removal to disk
                // asynchronously.
                e.apply();
            }
        }
    }
}
