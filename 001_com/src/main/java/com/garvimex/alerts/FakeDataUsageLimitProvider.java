/*
 * Stands in for the data limit calculator with fixed figures: 2093796556 of 2147483648 bytes used,
 * about 97.5 percent, with an elapsed ratio of 0.32 and a fixed usage label. The usage source and
 * formatter go to the superclass, but these overrides never read them.
 */
package com.garvimex.alerts;

import com.garvimex.base.data.provider.DataLimitCalculator;
import com.garvimex.base.data.provider.UsageSource;
import com.garvimex.base.util.DataSizeFormatter;

import java.util.Locale;

final public class FakeDataUsageLimitProvider extends DataLimitCalculator{
    public FakeDataUsageLimitProvider(UsageSource dataUsageProvider, DataSizeFormatter sizeFormatter) {
        super(dataUsageProvider, sizeFormatter);
    }

    @Override
    public long getLimitBytes() {
        return 2147483648L;
    }

    @Override
    public long getUsedBytes() {
        return 2093796556;
    }

    @Override
    public double getElapsedRatio() {
        return 0.32;
    }

    @Override
    public String formatUsage(Locale locale) {
        return "2 GB";
    }
}
