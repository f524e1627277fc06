package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;
import android.provider.BaseColumns;

import com.minonia.android.settings.R;

/**
 * Describes provider's dataclasses database structure.
 */
public final class Dataclasses {
    /**
     * Mostly used DataclassSettings database columns.
     */
    public static final class DataclassSettings implements BaseColumns {
        public static final String[] settingsColumns =
                { _ID, "dataclass_name", "sync_schedule_rule",
                        "sync_url", "sync_auto", "enabled" };
    }

    /**
     * Mostly used DataclassStatistics database columns.
     */
    public static final class DataclassStatistics implements BaseColumns{
        public static final String[] statisticsColumns =
                { _ID, "dataclass_name", "last_sync_time",
                        "last_sync_status", "last_success_sync_time",
                        "total_items_count", "synced_items_count",
                        "pending_items_count", "synced_items_count",
                        "last_update_time", "account_name" };

        private DataclassStatistics() {
        }
    }

    /**
     * Mostly used Dataclass database columns.
     */
    public static final class Dataclass implements BaseColumns {
        public static final String[] dataclassColumns = { _ID, "name" };

        private Dataclass() {
        }
    }

    /**
     * Constructs authority-related part of URI.
     * Authority is taken from the resources string.
     * @param context application's context
     * @param stringId path appended after the authority
     * @return authority followed by the given path
     */
    public static String buildUriPath(Context context, String stringId) {
        return context.getString(R.string.chdataclasses_authority).concat("/").concat(stringId);
    }

    /**
     * constructor is forbidden, this class cannot be instantiated.
     */
    private Dataclasses() {
    }
}
