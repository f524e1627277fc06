/*
 * Turns byte counts into megabyte or gigabyte text, using localized suffix strings from resources.
 * The Pair methods return the number and unit separately, while formatSize and
 * formatSizeInParentheses return one string.
 */
package com.garnenex.base.util;

import android.content.Context;
import android.util.Pair;

import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.StringUtils;
import com.garvimex.android.R;

import java.util.Locale;

public class DataSizeFormatter {
    private Context context;

    public DataSizeFormatter(final Context context) {
        this.context = context;
    }

    public Pair<String, String> formatSizeParts(final long bytes) {
        return formatSizeParts(bytes, Locale.getDefault());
    }

    public Pair<String, String> formatSizeParts(final long bytes, final Locale locale) {
        final Pair<String, String> formatted;
        // Below one MB the number is the fixed text <1 rather than a fraction. From one MB up to
        // one GB it is MB with two decimals; for example, one and a half MB gives 1.50, or 1,50 in
        // a locale with a comma separator. The suffix part always starts with a space.
        if(bytes < DataUnits.MB.getValue()) {
            formatted = new Pair<String, String>("<1", " " + unitSuffix(DataUnits.MB));
        } else if(bytes < DataUnits.GB.getValue()) {
            final double mb = (double) bytes / (double) DataUnits.MB.getValue();
            formatted = new Pair<String, String>(String.format(locale, "%.2f", mb), " " + unitSuffix(DataUnits.MB));
        } else {
            final double gb = (double) bytes / (double) DataUnits.GB.getValue();
            formatted = new Pair<String, String>(String.format(locale, "%.2f", gb), " " + unitSuffix(DataUnits.GB));
        }
        return formatted;
    }

    public Pair<Double, DataUnits> toScaledValue(final long bytes) {
        final Pair<Double, DataUnits> scaled;
        // Unlike formatSizeParts, there is no below-one-MB case here; half a MB gives 0.5 with
        // unit MB.
        if(bytes < DataUnits.GB.getValue()) {
            final double mb = (double) bytes / (double) DataUnits.MB.getValue();
            scaled = new Pair<Double, DataUnits>(mb, DataUnits.MB);
        } else {
            final double gb = (double) bytes / (double) DataUnits.GB.getValue();
            scaled = new Pair<Double, DataUnits>(gb, DataUnits.GB);
        }
        return scaled;
    }

    /**
     * Uses the same threshold and rounding as formatSize, wrapped in parentheses.
     */
    public String formatSizeInParentheses(final long bytes) {
        final String formatted;
        if(bytes >= DataUnits.GB.getValue()) {
            final double gb = (double) bytes / (double) DataUnits.GB.getValue();
            formatted = StringUtils.format("(%.1f " + this.context.getString(R.string.gb_suffix) + ")", gb);
        } else {
            final long mb = bytes / DataUnits.MB.getValue();
            formatted = StringUtils.format("(%d " + this.context.getString(R.string.mb_suffix) + ")", mb);
        }
        return formatted;
    }

    public String formatSize(final long bytes) {
        final String formatted;
        if(bytes >= DataUnits.GB.getValue()) {
            final double gb = (double)bytes / (double)DataUnits.GB.getValue();
            formatted = StringUtils.format("%.1f " + this.context.getString(R.string.gb_suffix), gb);
        } else {
            // Integer division truncates, so 1.9 MB shows as 1 and anything under one MB shows as
            // 0; only the GB branch keeps a decimal.
            final long mb = bytes / DataUnits.MB.getValue();
            formatted = StringUtils.format("%d " + this.context.getString(R.string.mb_suffix), mb);
        }
        return formatted;
    }

    public String unitSuffix(final DataUnits unit) {
        String suffix;
        switch(unit) {
            case MB:
                suffix = this.context.getString(R.string.mb_suffix);
                break;
            case GB:
                suffix = this.context.getString(R.string.gb_suffix);
                break;
            // Units other than MB and GB get no suffix.
            default:
                suffix = "";
        }
        return suffix;
    }
}
