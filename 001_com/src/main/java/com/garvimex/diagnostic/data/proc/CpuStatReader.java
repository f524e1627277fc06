/*
 * Reads the aggregate CPU tick counters from /proc/stat and packs them into a CpuTimes record of
 * four summed buckets. read first tries the native field parser, which writes into the reusable
 * values buffer. If that call throws, it logs the error and parses the leading tokens of the whole
 * file text instead. Both paths group the same seven counters the same way.
 */
package com.garvimex.diagnostic.data.proc;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.proxy.AndroidProcessProxy;

public final class CpuStatReader extends ProcFileReader<CpuStatReader.CpuTimes> {
    private static LogHelper cpuPollLog = new LogHelper("CpuPoll");
    /**
     * Eight space-terminated fields: the row label is skipped with runs of spaces combined, and
     * the next seven are written as longs into values[0..6] in file order.
     */
    private static final int[] statFields = {AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_COMBINE, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG};
    final long[] values = new long[7];

    @Override
    protected final String getPath() {
        return "/proc/stat";
    }

    public final CpuTimes read() {
        CpuTimes res;
        try {
            // A false return, meaning failure without an exception, yields null and does not try
            // the text fallback.
            if (AndroidProcessProxy.readProcFile("/proc/stat", statFields, null, this.values, null)) {
                long userTicks = this.values[0];
                long niceTicks = this.values[1];
                long systemTicks = this.values[2];
                long iowaitTicks = this.values[4];
                long idleTicks = this.values[3];
                long irqTicks = this.values[5];
                // Grouping: user gets values 0+1, system gets values 2+4, idle gets value 3, and
                // the iowait slot gets values 5+6.
                res = new CpuTimes("cpu", userTicks + niceTicks, systemTicks + iowaitTicks, idleTicks, irqTicks + this.values[6]);
            } else {
                res = null;
            }
        } catch (Exception e) {
            cpuPollLog.warn("Failed native call:", e);
            String content = readContent();
            res = !StringUtils.notEmpty(content) ? null : new CpuTimes(content);
        }
        return res;
    }

    public static final class CpuTimes {
        final String name;
        final long system;
        final long user;
        final long iowait;
        final long idle;

        protected CpuTimes(String line) {
            // The whole file text is split on runs of spaces, so only tokens 0–7 of the first row
            // are used. For "cpu  10 2 30 400 5 6 7 ..." this gives user 12, system 35, idle 400
            // and iowait 13.
            String[] parts = SPACES.split(line);
            this.name = parts[0];
            this.user = Long.parseLong(parts[1]) + Long.parseLong(parts[2]);
            this.system = Long.parseLong(parts[3]) + Long.parseLong(parts[5]);
            this.idle = Long.parseLong(parts[4]);
            this.iowait = Long.parseLong(parts[6]) + Long.parseLong(parts[7]);
        }

        public CpuTimes(String name, long user, long system, long idle, long iowait) {
            this.name = name;
            this.user = user;
            this.system = system;
            this.idle = idle;
            this.iowait = iowait;
        }

        public final long total() {
            // With the example above the total is 460.
            return this.user + this.system + this.iowait + this.idle;
        }
    }
}
