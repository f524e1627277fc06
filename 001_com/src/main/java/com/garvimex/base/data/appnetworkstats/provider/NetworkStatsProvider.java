/*
 * Declares the two queries that a network stats source must answer, and a factory that builds the
 * NetworkStatsManager-backed implementation from an Android Context. create first tries to read
 * the subscriber id, and passes null on when the privileged phone-state permission is missing or
 * the read throws.
 */
package com.garvimex.base.data.appnetworkstats.provider;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.base.data.appnetworkstats.model.NetworkStatsRecord;
import com.garvimex.base.data.appnetworkstats.model.UidUsage;
import com.garvimex.base.helper.PermissionHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class NetworkStatsProvider {

    public static final LogHelper log = new LogHelper(NetworkStatsProvider.class);

    public abstract Map<Integer, UidUsage> queryUidTotals(long start, long end);

    public abstract List<NetworkStatsRecord> queryBuckets(long start, long end);

    public static NetworkStatsProvider create(Context context) {

        NetworkStatsManager statsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        String subscriberId = null;
        try {
            String permission = "android.permission.READ_PRIVILEGED_PHONE_STATE";
            // Without this permission the subscriber id stays null, and the provider then queries
            // with a null id.
            if (PermissionHelper.Factory.create(context).isPermissionGranted(permission)) {
                TelephonyManager telephonyManager = //
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                subscriberId = telephonyManager.getSubscriberId();
            } else {
                String format = "Permission %s not granted. Subscriber Id will be null";
                log.info(String.format(Locale.US, format, permission));
            }
        } catch (SecurityException e) {
            // A SecurityException leaves subscriberId null and is logged, so provider creation
            // still goes ahead.
            log.warn("GetSubscriberId() failed", e);
        }
        log.debug("SubscriberId=" + subscriberId);
        return new NetworkStatsManagerProvider(statsManager, subscriberId);
    }

}
