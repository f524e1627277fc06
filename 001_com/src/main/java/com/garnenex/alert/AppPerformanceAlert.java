/*
 * Finds apps whose recorded resource use crosses configurable thresholds and builds one alert per
 * app. Thresholds are read from preferences at construction. buildAlerts then fills the shared
 * candidates collection from a history summary and turns each candidate into alert data, so
 * collectCandidates must run before createAlerts. The summary comes either from a fixed
 * HistorySummary or from a HistoryStore, depending on which constructor was used. Apps are
 * filtered on their high-usage sample, while the alert message mostly reports the average sample.
 */
package com.garnenex.alert;

import android.content.Context;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.diagnostic.data.source.AppInfoRepository;
import com.garnenex.diagnostic.data.source.HistoryStore;
import com.garnenex.diagnostic.data.model.app.performance.AppUsageSummary;
import com.garnenex.diagnostic.data.model.app.performance.Data;
import com.garnenex.diagnostic.data.model.app.performance.HistorySummary;
import com.garnenex.diagnostic.data.proxy.AndroidProcessProxy;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An alert to be triggered when an app is consuming too many resources.
 */
public class AppPerformanceAlert extends BaseAlert {
    transient long minCpuTimeMillis;
    transient double minIoPercent;
    transient double minCpuPercent;
    transient double minSystemRatio;
    transient int ownUid;
    HistoryStore historyProvider;
    transient Collection<AppUsageSummary> candidates;
    AppInfoRepository appInfoRepository;

    HistorySummary summary;

    /**
     * Every threshold is loaded once, so preference changes take effect only on a new instance.
     * This constructor sets neither summary nor historyProvider, and getHistorySummary needs one
     * of them.
     */
    public AppPerformanceAlert(Context context, AppInfoRepository appInfoRepository) {
        super(context);
        this.appInfoRepository = appInfoRepository;
        candidates = new ArrayList<>();
        this.ownUid = context.getApplicationInfo().uid;
        minCpuTimeMillis = loadMinCpuTimeMillis(context);
        minIoPercent = loadMinIoPercent(context);
        minCpuPercent = loadMinCpuPercent(context);
        minSystemRatio = loadMinSystemRatio(context);
    }

    public AppPerformanceAlert(Context context, AppInfoRepository appInfoRepository, HistorySummary summary) {
        this(context, appInfoRepository);
        this.summary = summary;
    }

    public AppPerformanceAlert(Context context, AppInfoRepository appInfoRepository, HistoryStore historyStore) {
        this(context, appInfoRepository);
        this.historyProvider = historyStore;
    }

    /**
     * The preference is in seconds. With the default 600 this returns 600000 ms, which
     * exceedsThresholds compares against the high-usage app IO time.
     */
    public static long loadMinCpuTimeMillis(Context context) {
        return new PreferenceHelper(context).parseInt("alert_preference_app_performance_min_cpu_time_seconds", 600) * 1000L;
    }

    /**
     * The preference is a whole percent turned into a fraction: the default 50 becomes 0.5, the
     * same scale that Data.getIOPercent is compared on.
     */
    public static double loadMinIoPercent(Context context) {
        return new PreferenceHelper(context).parseInt("alert_preference_app_performance_min_io_percent", 50) / 100.0;
    }

    /**
     * Same conversion as the IO threshold: the default 5 becomes 0.05.
     */
    public static double loadMinCpuPercent(Context context) {
        return new PreferenceHelper(context).parseInt("alert_preference_app_performance_min_cpu_percent", 5) / 100.0;
    }

    public static double loadMinSystemRatio(Context context) {
        return new PreferenceHelper(context).parseDouble("alert_preference_app_performance_min_sys_ratio", 0.4);
    }

    @Override
    public List<AlertData> buildAlerts() {
        if (collectCandidates()) {
            return createAlerts();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public AlertCode getAlertCode() {
        return PGAlertCodes.APP_PERFORMANCE;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // The preference is in minutes; the default 1440 gives 86400000 ms, one day between
        // notifications.
        return new PreferenceHelper(context).parseInt("alert_preference_app_performance_re_notify_delay", 1440) * 60000L;
    }

    @Override
    public boolean canRestore() {
        return false;
    }

    /**
     * Results of any earlier run are cleared first so repeated calls don't pile up duplicates. An
     * app is kept only if it passes the UID, threshold and app info checks in that order, so the
     * repository lookup is skipped for excluded or quiet apps.
     */
    protected boolean collectCandidates() {
        candidates.clear();
        for (AppUsageSummary appUsageSummary : getHistorySummary().getAppSummaries()) {
            if (!isExcludedUid(appUsageSummary.getUid()) && exceedsThresholds(appUsageSummary) && hasValidAppInfo(appUsageSummary)) {
                candidates.add(appUsageSummary);
            }
        }
        return !candidates.isEmpty();
    }

    protected List<AlertData> createAlerts() {
        List<AlertData> alerts = new ArrayList<>();
        for (AppUsageSummary candidate: candidates) {
            AlertData alert = createAlert(candidate);
            if (alert != null) {
                alerts.add(alert);
            }
        }
        return alerts;
    }

    private boolean isExcludedUid(int uid) {
        // Drops this app's own UID, system UIDs, and anything below 10000, the start of Android's
        // application UID range.
        return uid == ownUid || AndroidProcessProxy.isSystemUid(uid) || uid < 10000;
    }

    /**
     * All four tests must pass and each is inclusive. Under the defaults, a high-usage sample with
     * IO 0.5, app IO time 600000, system ratio 0.4 and CPU 0.05 just qualifies; lowering any one
     * value below its threshold rules the app out.
     */
    private boolean exceedsThresholds(AppUsageSummary appUsageSummary) {
        Data data = appUsageSummary.getHighUsage();
        return data.getIOPercent() >= minIoPercent && data.getAppIoTime() >= minCpuTimeMillis
                && data.getSystemRatio() >= minSystemRatio
                && data.getCpuPercent() >= minCpuPercent;
    }

    /**
     * Both names are required because createAlert puts them in the message, the instance id and
     * the data payload; apps marked ignored are skipped.
     */
    private boolean hasValidAppInfo(AppUsageSummary appUsageSummary) {
        AppInfoRepository.AppInfo appInfo = appInfoRepository.getAppInfo(appUsageSummary.getUid(), null);
        return appInfo != null
                && StringUtils.notEmpty(appInfo.getPackageName())
                && StringUtils.notEmpty(appInfo.getAppName())
                && !appInfo.isIgnored();
    }

    /**
     * Returns null when the JSON payload can't be built, and createAlerts leaves such results out.
     */
    private AlertData createAlert(AppUsageSummary appUsageSummary) {
        AlertData alertData = null;
        Data data = appUsageSummary.getAvgUsage();
        Data highData = appUsageSummary.getHighUsage();
        AppInfoRepository.AppInfo appInfo = appInfoRepository.getAppInfo(appUsageSummary.getUid(), null);
        try {
            alertData = new AlertData();
            alertData.setTitle(context.getString(R.string.alert_app_performance_title));
            // Fractions are shown as percentages with two decimals in a fixed US locale, so a CPU
            // fraction of 0.1234 always reads "12.34" whatever the device locale.
            alertData.setMessage(context.getString(R.string.alert_app_performance_message)
                    .replace("{app_name}", appInfo.getAppName())
                    .replace("{cpu_percent}", String.format(Locale.US, "%.2f", data.getCpuPercent() * 100))
                    .replace("{io_percent}", String.format(Locale.US, "%.2f", data.getIOPercent() * 100))
                    .replace("{high_io_percent}", String.format(Locale.US, "%.2f", highData.getIOPercent() * 100))
                    .replace("{high_io_duration}", TimeUtils.humanFormatHourMinute(context, highData.getTotalIoTime()))
            );
            // The package name serves as the instance id, so each flagged app gets its own alert
            // instance.
            alertData.setInstanceId(appInfo.getPackageName());
            alertData.setCode(getAlertCode());
            JSONArray timestamps = new JSONArray();
            timestamps.put(Long.toString(System.currentTimeMillis()));
            // Multiplying by 10000, rounding, then dividing by 100.0 turns a fraction into a
            // percent with two decimals: 0.12345 gives 1235 / 100.0 = 12.35. System ratios keep
            // two decimals of the ratio itself, so 0.456 becomes 0.46.
            String dataJson = new JSONObject()
                    .put("app_name", appInfo.getAppName())
                    .put("package_name", appInfo.getPackageName())
                    .put("system_ratio", Math.round(data.getSystemRatio() * 100) / 100.0)
                    .put("io_time", data.getAppIoTime())
                    .put("total_io_time", data.getTotalIoTime())
                    .put("io_percent", Math.round(data.getIOPercent() * 10000) / 100.0)
                    .put("system_time", data.getSystemTime())
                    .put("user_time", data.getUserTime())
                    .put("total_cpu_time", data.getTotalCpuTime())
                    .put("cpu_percent", Math.round(data.getCpuPercent() * 10000) / 100.0)
                    .put("rss_memory", data.getRss())
                    .put("vss_memory", data.getVss())
                    .put("high_io_system_ratio", Math.round(highData.getSystemRatio() * 100) / 100.0)
                    .put("high_io_io_time", highData.getAppIoTime())
                    .put("high_io_total_io_time", highData.getTotalIoTime())
                    .put("high_io_io_percent", Math.round(highData.getIOPercent() * 10000) / 100.0)
                    .put("high_io_system_time", highData.getSystemTime())
                    .put("high_io_user_time", highData.getUserTime())
                    .put("high_io_total_cpu_time", highData.getTotalCpuTime())
                    .put("high_io_cpu_percent", Math.round(highData.getCpuPercent() * 10000) / 100.0)
                    .put("high_io_rss_memory", highData.getRss())
                    .put("high_io_vss_memory", highData.getVss())
                    .toString();
            alertData.setData(dataJson);
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Failed to create app performance alert:", e);
            alertData = null;
        }
        return alertData;
    }

    /**
     * A summary passed to the constructor takes priority over the store.
     */
    private HistorySummary getHistorySummary() {
        if (summary != null) {
            return summary;
        }
        return historyProvider.getSummary();
    }
}
