/*
 * Formats each setting as a tab-separated line of creation time, name, value and SHA-1; finish has
 * nothing to release.
 */
package com.garnenex.diagnostic.data.snapshot;

import com.garnenex.base.helper.LogTag;
import com.garnenex.diagnostic.data.model.Setting;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogSnapshotSink implements SnapshotSink {
    private static final LogTag LOG = new LogTag("LogSnapshotSink");
    /**
     * Month first, then day and year, with millisecond precision; Locale.US fixes the digits and
     * separators.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.US);

    @Override
    public void write(Setting item) throws SnapshotException {
        String line = DATE_FORMAT.format(item.getCreatedAt()) + "\t" +
                item.getName() + "\t" +
                item.getValue() + "\t" +
                item.getSha1();
    }

    @Override
    public void finish() {
    }
}
