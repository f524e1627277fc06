/*
 * Keeps one escalation record in a static field shared by every instance and guarded by a static
 * lock, fetching it from the API client when it is absent or expired. A failed fetch, or a record
 * with an empty DID number, is replaced by a fallback built from the default DID, or by null when
 * that default is empty. Each non-null result expires two minutes after the given time. A null
 * result gets no expiry, so the next call fetches again.
 */
package com.garnenex.escalation.cache;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.escalation.api.EscalationApiClient;
import com.garnenex.escalation.model.EscalationInfo;
import com.garvimex.android.R;

import java.util.Date;

public class DefaultEscalationCache implements EscalationCache {

    /**
     * Static because the cache field is static: clear and fetch on different instances must
     * serialize on the same monitor.
     */
    private static final Object lock = new Object();
    static EscalationInfo cachedInfo = null;

    private Context context;
    private EscalationApiClient apiClient;
    private String defaultDid;

    public DefaultEscalationCache(Context context) {
        this(context, new EscalationApiClient(context), CoreMetadata.getInstance(context).getTenantDefaultDidNumber());
    }

    DefaultEscalationCache(Context context, EscalationApiClient apiClient, String defaultDid) {
        this.context = context;
        this.apiClient = apiClient;
        this.defaultDid = defaultDid;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            cachedInfo = null;
        }
    }

    @Override
    public EscalationInfo getEscalationInfo() {
        return fetchEscalationInfo(System.currentTimeMillis());
    }

    /**
     * Takes the current time as a parameter, so expiry is checked and stamped against whatever
     * clock value the caller passes.
     */
    EscalationInfo fetchEscalationInfo(long now) {
        synchronized (lock) {
            if (cachedInfo == null || isExpired(now)) {
                try {
                    cachedInfo = apiClient.fetchCallSupport();
                    if (StringUtils.isEmpty(cachedInfo.didNumber)) {
                        cachedInfo = createFallbackInfo();
                    }
                } catch (EscalationApiClient.Exception e) {
                    ErrorReporter2.getInstance().logError("Error fetching escalation info", e);
                    cachedInfo = createFallbackInfo();
                }

                // Cache it
                if (cachedInfo != null) {
                    // For example, now = 1,000,000 ms stamps expiresAt at 1,120,000 ms. That is
                    // 1000 * 60 * 2 = 120,000 ms later.
                    cachedInfo.expiresAt = new Date(now + 1000 * 60 * 2); // 2 min
                }
            }

            return cachedInfo;
        }
    }

    private boolean isExpired(long now) {
        // A remaining time of zero counts as expired, so a call made at exactly expiresAt
        // refetches.
        return cachedInfo.expiresAt.getTime() - now <= 0;
    }

    private EscalationInfo createFallbackInfo() {
        // Fallback has no delimiter or PIN, so its tel URI is the bare default DID. Its id is "0".
        return !StringUtils.isEmpty(defaultDid) ? new EscalationInfo(
                defaultDid,
                context.getString(R.string.call_support_any),
                null,
                null,
                "0") : null;
    }
}
