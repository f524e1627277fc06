/*
 * Turns a byte count into a value in megabytes or gigabytes and looks up the localized suffix for
 * that unit.
 */
package com.garvimex.base.util;

import android.content.Context;
import android.util.Pair;

import com.garnenex.common.util.DataUnits;
import com.garvimex.alerts.AlertResources;

public final class DataSizeFormatter {
    public Context context;

    public DataSizeFormatter(Context context) {
        this.context = context;
    }

    /**
     * Counts below one GB are given in MB and the rest in GB. For example, exactly
     * DataUnits.GB.getValue() bytes gives (1.0, GB), and three MB values' worth gives (3.0, MB).
     */
    public final Pair<Double, DataUnits> getUnit(long bytes) {
        Double units;
        if (bytes < DataUnits.GB.getValue()) {
            units = bytes / (double)DataUnits.MB.getValue();
            return new Pair<>(units, DataUnits.MB);
        }

        units = bytes / (double)DataUnits.GB.getValue();
        return new Pair<>(units, DataUnits.GB);
    }

    public final String getSuffix(DataUnits dataUnit) {
        switch (dataUnit) {
            case MB:
                return context.getString(AlertResources.string.pg_mb_suffix);
            case GB:
                return context.getString(AlertResources.string.pg_gb_suffix);
        }
        // Any unit other than MB or GB gets an empty suffix.
        return "";
    }
}
