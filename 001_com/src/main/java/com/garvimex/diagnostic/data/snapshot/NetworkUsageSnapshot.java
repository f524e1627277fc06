/*
 * Totals the bytes received and sent since the previous run, both for the whole device and per
 * installed app, and records them along with the active network type. collect runs only when its
 * throttle allows. It loads the previous run's rows, then asks the usage provider for a summary
 * starting at the stored timestamp, or at boot time when none is stored. It records unscoped
 * device totals and per-app totals scoped by package name. Finally it deletes the loaded rows and
 * stores this run's date as the next start. Any exception is recorded as a failure and reported;
 * because the timestamp is not advanced then, the next run starts from the same time.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.controller.AppStatsSnapshot;
import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;
import com.garvimex.base.data.provider.DataUsageProvider;
import com.garvimex.base.data.provider.InstalledPackages;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NetworkUsageSnapshot extends DeltaSnapshot {
    /**
     * Created with 4 and false. collect returns at once whenever shouldRun is false.
     */
    public final Throttle usageGate;
    public DataUsageProvider networkStatsProvider;
    public InstalledPackages packageStatsProvider;

    @Override
    public final Set<String> getDiagnosticKeys() {
        // No keys are tracked through the inherited delta maps. The totals recorded here come
        // straight from the provider's summary for the interval, not from applyLongDelta.
        return Collections.emptySet();
    }

    @Override
    public final String getTimestampKey() {
        // collect reads this same key directly, so the two strings must stay equal.
        return "network_data_previous_timestamp";
    }

    @Override
    public final Set<String> getExtraKeys() {
        return Collections.emptySet();
    }

    public NetworkUsageSnapshot(Context context, Date date,
                                InstalledPackages packageStatsProvider) {
        super(context, date);
        usageGate = Throttle.create(context, 4, false);
        networkStatsProvider = new DataUsageProvider(context);
        this.packageStatsProvider = packageStatsProvider;
    }

    @Override
    public final void collect() {
        try {
            if (!usageGate.shouldRun()) {
                return;
            }
            // Called with 0 so that nothing is loaded without a stored timestamp. The return value
            // is not used, and the preference is read again below with a different default.
            loadSettingsSince(0);

            // Time of the last boot, used when no previous update was stored
            long now = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            long previousUpdateTime = preferences.getLong("network_data_previous_timestamp", now);

            AppStatsSnapshot usageSummary = networkStatsProvider.getUsageSummary(previousUpdateTime);

            long totalInboundMobile = 0;
            long totalOutboundMobile = 0;
            long totalInboundBytes = 0;
            long totalOutboundBytes = 0;

            // Mobile totals come from the DATA entry alone, while the overall totals below add up
            // every entry, including that one.
            TrafficCounter2 primaryCounter = usageSummary.appStats.get(TrafficType.DATA);
            if (primaryCounter != null) {
                totalInboundMobile = primaryCounter.rxBytes;
                totalOutboundMobile = primaryCounter.txBytes;
            }

            for (TrafficCounter2 counter : usageSummary.appStats.values()) {
                totalInboundBytes += counter.rxBytes;
                totalOutboundBytes += counter.txBytes;
            }

            // The start time is recorded only when it came from the preference rather than the
            // boot-time default.
            if (previousUpdateTime != now) {
                recordKeyed("network_data_previous_timestamp", Long.toString(previousUpdateTime), null);
            }

            recordKeyed("active_network_type", getActiveNetworkType(), null);
            recordKeyed("total_inbound_mobile_data", Long.toString(totalInboundMobile), null);
            recordKeyed("total_outbound_mobile_data", Long.toString(totalOutboundMobile), null);
            recordKeyed("total_inbound_data", Long.toString(totalInboundBytes), null);
            recordKeyed("total_outbound_data", Long.toString(totalOutboundBytes), null);

            List<PackageInfo> packages = packageStatsProvider.packages;
            // Maps uid to package. When packages share a uid, only the last one listed is kept.
            Map<Integer, PackageInfo> packageMap = new HashMap<>(packages.size());

            for (PackageInfo packageInfo : packages) {
                packageMap.put(packageInfo.applicationInfo.uid, packageInfo);
            }

            // Only uids in tagStats that match an installed package are reported; all others are
            // skipped.
            for (Integer uid : usageSummary.tagStats.keySet()) {
                PackageInfo packageInfo = packageMap.get(uid);
                if (packageInfo == null) continue;

                // Each count stays 0 when the uid has no counter. Overall bytes come from tagStats
                // and mobile bytes from uidStats.
                long rxBytes = 0;
                long txBytes = 0;
                long mobileRxBytes = 0;
                long mobileTxBytes = 0;

                {
                    TrafficCounter2 count = usageSummary.tagStats.get(uid);
                    if (count != null) {
                        rxBytes = count.rxBytes;
                    }
                }

                {
                    TrafficCounter2 count = usageSummary.tagStats.get(uid);
                    if (count != null) {
                        txBytes = count.txBytes;
                    }
                }

                {
                    TrafficCounter2 count = usageSummary.uidStats.get(uid);
                    if (count != null) {
                        mobileRxBytes = count.rxBytes;
                    }
                }

                {
                    TrafficCounter2 count = usageSummary.uidStats.get(uid);
                    if (count != null) {
                        mobileTxBytes = count.txBytes;
                    }
                }

                // An app with no bytes in tagStats is skipped even if uidStats shows mobile bytes.
                // A package with an empty name is also skipped.
                if (rxBytes > 0 || txBytes > 0) {
                    String scope = packageInfo.packageName;
                    if (!StringUtils.notEmpty(scope)) continue;
                    recordKeyed("total_inbound_data", Long.toString(rxBytes), scope);
                    recordKeyed("total_outbound_data", Long.toString(txBytes), scope);
                    recordKeyed("total_inbound_mobile_data", Long.toString(mobileRxBytes), scope);
                    recordKeyed("total_outbound_mobile_data", Long.toString(mobileTxBytes), scope);
                }
            }
            // Reached only when every record above succeeded. It deletes the loaded rows and makes
            // this run's date the next start.
            clearSettingsAndSave();
        } catch (Exception e) {
            // The message can be null when the exception carries none.
            recordEntry(SnapshotListener.FailureType.EXCEPTION, "NetworkInfo", "N/A", e.getMessage());
            BugTracker.report("Unable to accumulate network usage diagnostics", e);
        }
    }

    /**
     * Checks transports in a fixed order and returns the first match, so a network with both Wi-Fi
     * and VPN transports reports "wifi". With no active network, or no match, the result is
     * "unknown".
     */
    public final String getActiveNetworkType()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);

            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "mobile";
            }
            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return "bluetooth";
            }
            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ethernet";
            }
            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "vpn";
            }
            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                return "wifi-aware";
            }
            if(nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                return "lowpan";
            }
        }
        return "unknown";
    }
}
