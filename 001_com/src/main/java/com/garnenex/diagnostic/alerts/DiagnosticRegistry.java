package com.garnenex.diagnostic.alerts;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device scan: one item for each diagnostic kind asked for whose feature is enabled, the items
 * of one section next to each other.
 */
public class DiagnosticRegistry {
    public final List<DiagnosticItem> diagnostics;

    DiagnosticRegistry(List<DiagnosticItem> diagnostics) {
        this.diagnostics = Collections.unmodifiableList(diagnostics);
    }

    /**
     * One check of the device scan. getCount runs the check and returns how many alerts it found.
     */
    public abstract static class DiagnosticItem {
        public final DiagnosticKind kind;
        public final Section section;
        private final AlertCounter counter;

        protected DiagnosticItem(DiagnosticKind kind, Section section, AlertCounter counter) {
            this.kind = kind;
            this.section = section;
            this.counter = counter;
        }

        public int getCount() {
            return counter.count();
        }

        public interface AlertCounter {
            int count();
        }

        public enum DiagnosticKind {
            APP_DATA_USAGE, DATA_OVERAGE, APP_BATTERY_USAGE, APP_PERFORMANCE, BATTERY_HEALTH,
            BATTERY_VOLTAGE, BATTERY_LIFE, BATTERY_REMAINING, CHARGE_RATE, CHARGE_IRREGULAR,
            CHARGE_WEAK, TEMPERATURE, SIGNAL_QUALITY, LOW_STORAGE, WIFI_SECURITY, ROOTED, APP_UPDATE,
            MALWARE, BACKUP, LOST_DEVICE, OBSOLETE_APPS
        }

        public enum Section {
            HEALTH, PROTECTION;

            public enum SectionStatus {
                IN_PROGRESS, OK, ALERT
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final Set<DiagnosticItem.DiagnosticKind> kinds = new LinkedHashSet<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addKind(DiagnosticItem.DiagnosticKind kind) {
            kinds.add(kind);
            return this;
        }

        /** The items of the kinds added, in that order within each section; HEALTH comes first. */
        public DiagnosticRegistry build() {
            ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
            List<DiagnosticItem> items = new ArrayList<>();
            for (DiagnosticItem.DiagnosticKind kind : kinds) {
                Maybe<? extends DiagnosticItem> item = create(kind, featureDao);
                if (item.hasValue()) {
                    items.add(item.getValue());
                }
            }
            Collections.sort(items, new Comparator<DiagnosticItem>() {
                @Override
                public int compare(DiagnosticItem a, DiagnosticItem b) {
                    return a.section.compareTo(b.section);
                }
            });
            return new DiagnosticRegistry(items);
        }

        /** Builds on a background task and hands the result to the callback. */
        public void buildAsync(final Callback<DiagnosticRegistry> callback) {
            new ParallelAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        callback.complete(build());
                    } catch (RuntimeException e) {
                        callback.fail(e);
                    }
                    return null;
                }
            }.executeInParallel();
        }

        /** Kinds that have no check in this app yield nothing. */
        private Maybe<? extends DiagnosticItem> create(DiagnosticItem.DiagnosticKind kind, ClientFeatureDao featureDao) {
            switch (kind) {
                case APP_DATA_USAGE: return AppDataUsageFeature.createIfEnabled(context, featureDao);
                case APP_BATTERY_USAGE: return AppBatteryUsageFeature.createIfEnabled(context, featureDao);
                case APP_PERFORMANCE: return AppPerformanceFeature.createIfEnabled(context, featureDao);
                case BATTERY_HEALTH: return BatteryHealthFeature.createIfEnabled(context, featureDao);
                case BATTERY_VOLTAGE: return BatteryVoltageFeature.createIfEnabled(context, featureDao);
                case BATTERY_LIFE: return BatteryLifeFeature.createIfEnabled(context, featureDao);
                case BATTERY_REMAINING: return BatteryRemainingFeature.createIfEnabled(context, featureDao);
                case CHARGE_RATE: return ChargeRateFeature.createIfEnabled(context, featureDao);
                case CHARGE_IRREGULAR: return ChargeIrregularFeature.createIfEnabled(context, featureDao);
                case CHARGE_WEAK: return WeakChargerCheck.create(context, featureDao);
                case TEMPERATURE: return BatteryTemperatureCheck.create(context, featureDao);
                case SIGNAL_QUALITY: return PoorSignalBatteryCheck.create(context, featureDao);
                case WIFI_SECURITY: return WifiSecurityFeature.createIfEnabled(context, featureDao);
                case APP_UPDATE: return AppUpdateFeature.createIfEnabled(context, featureDao);
                case BACKUP: return BackupFeature.createIfEnabled(context, featureDao);
                default: return Maybe.nothing();
            }
        }
    }
}
