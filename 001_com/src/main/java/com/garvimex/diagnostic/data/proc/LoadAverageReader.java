/*
 * Reads /proc/loadavg as text and returns its first three space-separated numbers as the one-,
 * five- and fifteen-minute load averages. It returns null when the file is missing, unreadable or
 * blank, or has fewer than three fields.
 */
package com.garvimex.diagnostic.data.proc;

import com.garnenex.common.util.StringUtils;

public final class LoadAverageReader extends ProcFileReader<LoadAverageReader.LoadAverage> {

    @Override
    protected final String getPath() {
        return "/proc/loadavg";
    }

    public final LoadAverage read() {
        String content = readContent();
        LoadAverage avg = null;
        if (content != null) {
            content = content.trim();
            if (StringUtils.notEmpty(content)) {
                // Splits on single spaces, so "0.52 0.48 0.40 1/123 4567" gives 0.52, 0.48 and
                // 0.40. A non-numeric token throws NumberFormatException out of read.
                String[] parts = content.split(" ");
                if (parts.length >= 3) {
                    double oneMin = Double.parseDouble(parts[0]);
                    double fiveMin = Double.parseDouble(parts[1]);
                    double fifMin = Double.parseDouble(parts[2]);
                    avg = new LoadAverage(oneMin, fiveMin, fifMin);
                }
            }
        }
        return avg;
    }

    public final static class LoadAverage {
        public final double oneMinute;
        public final double fifteenMinute;
        public final double fiveMinute;

        private LoadAverage(double oneMinute, double fiveMinute, double fifteenMinute) {
            this.oneMinute = oneMinute;
            this.fiveMinute = fiveMinute;
            this.fifteenMinute = fifteenMinute;
        }
    }
}
