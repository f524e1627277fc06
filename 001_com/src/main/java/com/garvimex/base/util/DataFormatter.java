package com.garvimex.base.util;

import android.content.Context;
import android.util.Pair;

import com.garnenex.common.util.DataUnits;
import com.garvimex.alerts.R;

/**
 * Provides formatting functionality for data sizes.
 */
public final class DataFormatter {

    private Context context;

    public DataFormatter(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty string for any unit other than MB or GB.
     */
    public String getUnitSuffix(DataUnits units) {
        String unitSuffix;
        switch (units) {
            case MB:
                unitSuffix = context.getString(R.string.pg_mb_suffix);
                break;
            case GB:
                unitSuffix = context.getString(R.string.pg_gb_suffix);
                break;
            default:
                unitSuffix = "";
                break;
        }
        return unitSuffix;
    }

    /**
     * Scale the input # of bytes to the appropriate units for display.
     * @param requiredSpaceInBytes The number of bytes we want to scale.
     * @return A {@link Pair} containing a scaled value for the # of bytes and the units for the
     * scaled value.
     */
    public static Pair<Double, DataUnits> scaleBytes(long requiredSpaceInBytes) {
        double scaledRequiredSpace;
        DataUnits units;
        // Anything below one GB is shown in MB, so small sizes come out as fractions of an MB.
        // Exactly one GB gives 1.0 GB, and negative input takes the MB branch.
        if (requiredSpaceInBytes < DataUnits.GB.getValue()) {
            scaledRequiredSpace = requiredSpaceInBytes/(double)DataUnits.MB.getValue();
            units = DataUnits.MB;
        } else {
            scaledRequiredSpace = requiredSpaceInBytes/(double)DataUnits.GB.getValue();
            units = DataUnits.GB;
        }
        return new Pair<>(scaledRequiredSpace, units);
    }

}
