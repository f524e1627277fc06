/*
 * Reads process and task statistics from /proc stat files into ProcessInfo, which holds name,
 * parent, start time and uid, and ProcessUsage, which holds memory sizes and CPU times. A caller
 * sets pid and calls read, or passes a task's ProcessInfo to readTask; getPath picks the file by
 * whether task is set. Both methods first use the native field parser, which writes into the
 * shared buffers. If that parser throws, they split the file text on spaces instead.
 */
package com.garvimex.diagnostic.data.proc;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.proxy.AndroidProcessProxy;

import java.io.File;
import java.util.Locale;

public final class ProcessStatReader extends ProcFileReader<ProcessStatReader.ProcessStats2> {
    /**
     * Masks for the 24 leading stat fields. Field 1 is taken from inside its parentheses as a
     * string, and fields 3, 13–16 and 21–23 are taken as longs. This puts the name in
     * stringValues[0] and the longs in longValues[1] through longValues[8].
     */
    private static final int[] processFields = {AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_PARENS | AndroidProcessProxy.PROC_OUT_STRING, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG};
    /**
     * Same field layout without the name, parent or start-time outputs. With no string array,
     * fields 13–16, 22 and 23 land in longValues[0..5].
     */
    private static final int[] taskFields = {AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_PARENS, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG, AndroidProcessProxy.PROC_SPACE_TERM | AndroidProcessProxy.PROC_OUT_LONG};
    /**
     * Used to build both the stat and cmdline paths, so it must be set before read.
     */
    public int pid;
    /**
     * Set only while readTask runs, so getPath and its text fallback target the task's file.
     */
    private ProcessInfo task;
    private final String[] stringValues = new String[6];
    // Output slots are numbered in field order across both the string and the long array.
    private final long[] longValues = new long[9];

    @Override
    protected final File getFile() {
        return new File(getPath());
    }

    @Override
    protected final String getPath() {
        return this.task != null ? this.task.path : String.format(Locale.US, "/proc/%d/stat", this.pid);
    }

    public final ProcessStats2 read() {
        ProcessStats2 p = null;
        try {
            String path = getPath();
            // A false return skips the text fallback and leads to the placeholder below.
            if (AndroidProcessProxy.readProcFile(path, processFields, this.stringValues, this.longValues, null)) {
                String cmdline = readCmdName();
                // The cmdline basename is preferred over the stat name. User time is
                // longValues[2]+[4], system time is [3]+[5], and rss is the page count times 4096.
                p = new ProcessStats2(
                        new ProcessInfo(path, cmdline != null ? cmdline : this.stringValues[0], this.pid, (int) this.longValues[1], this.longValues[6]),
                        new ProcessUsage(this.longValues[8] * 4096, this.longValues[7], this.longValues[2] + this.longValues[4], this.longValues[3] + this.longValues[5]));
            }
        } catch (AndroidProcessProxy.AndroidProcessProxyException e) {
            BugTracker.report(e);
            p = readFallback();
        }

        // The caller always gets info; this placeholder has an empty name, zero ppid and start
        // time, and null usage.
        p = p == null? new ProcessStats2(new ProcessInfo(getPath(), "", this.pid, 0, 0L), null): p;

        return p;
    }

    public final ProcessUsage readTask(ProcessInfo taskInfo) {
        this.task = taskInfo;
        try {
            if (!AndroidProcessProxy.readProcFile(getPath(), taskFields, null, this.longValues, null)) {
                return null;
            }
            // rss is longValues[5]×4096, vsize is [4], user time is [0]+[2] and system time is
            // [1]+[3].
            return new ProcessUsage(this.longValues[5] * 4096, this.longValues[4], this.longValues[0] + this.longValues[2], this.longValues[1] + this.longValues[3]);
        } catch (Exception e) {
            BugTracker.report("Error reading proc file " + getPath(), e);
            // This runs before the finally block clears task, so readContent still reads the
            // task's file.
            String content = readContent();
            return StringUtils.notEmpty(content) ? new ProcessUsage(SPACES.split(content)) : null;
        } finally {
            // Clearing task makes later read calls go back to /proc/<pid>/stat.
            this.task = null;
        }
    }

    /**
     * Returns the ids that the native getPids reports for /proc given currPids, or null if that
     * call throws.
     */
    public static int[] listPids(int[] currPids) {
        int[] pids;
        try {
            pids = AndroidProcessProxy.getPids("/proc", currPids);
        } catch (AndroidProcessProxy.AndroidProcessProxyException e) {
            BugTracker.report("Native getPids failed:", e);
            pids = null;
        }
        return pids;
    }

    /**
     * Text fallback for read that builds both records from stat token positions; it never returns
     * null.
     */
    private ProcessStats2 readFallback() {
        ProcessStats2 res;
        String cmd = "";
        String path = "";
        int processPid = 0;
        try {
            processPid = this.pid;
            path = getPath();
            cmd = readCmdName();
            String content = readContent();
            if (!StringUtils.notEmpty(content)) {
                res = null;
            } else {
                String[] stat = SPACES.split(content);
                res = new ProcessStats2(new ProcessInfo(path, processPid, cmd, stat), new ProcessUsage(stat));
            }
        } catch (Exception e) {
            BugTracker.report("Failed to read process stats", e);
            res = null;
        }
        // The name here is whatever cmd held at the failure: "" if readCmdName was not reached, or
        // null if it returned null.
        return res != null ? res : new ProcessStats2(new ProcessInfo(path, cmd, processPid, 0, 0L), null);
    }

    /**
     * Returns the first NUL-terminated argument of /proc/<pid>/cmdline with everything up to its
     * last '/' removed, so "/system/bin/foo\0--x\0" gives "foo". Returns null for a missing, empty
     * or one-character file.
     */
    private String readCmdName() {
        int cmdEnd = -1;
        String path = String.format(Locale.US, "/proc/%d/cmdline", this.pid);
        String content = readFile(new File(path));
        if (!StringUtils.notEmpty(content) || content != null && content.length() <= 1) {
            return null;
        }
        // Take the part of the first argument after its last '/'.
        int cmdStart = 0;
        int i = 0;
        while (true) {
            if (i >= content.length()) {
                break;
            }
            char c = content.charAt(i);
            if (c == '/') {
                cmdStart = i + 1;
            } else if (c == 0) {
                cmdEnd = i;
                break;
            }
            i++;
        }
        // With no NUL, or a NUL at index 0, cmdEnd is not positive and the raw content is returned
        // with its slashes.
        if (cmdEnd > 0) {
            return content.substring(cmdStart, cmdEnd);
        }
        return content;
    }

    public static final class ProcessStats2 {
        public ProcessInfo info;
        public ProcessUsage usage;

        public ProcessStats2(ProcessInfo i, ProcessUsage u) {
            this.info = i;
            this.usage = u;
        }
    }

    public static final class ProcessUsage {
        public final long rss;
        public final long systemTime;
        public final long userTime;
        public final long vsize;

        public ProcessUsage(long rss, long vSize, long userTime, long systemTime) {
            this.rss = rss;
            this.vsize = vSize;
            this.userTime = userTime;
            this.systemTime = systemTime;
        }

        /**
         * Token positions match the native masks: rss comes from 23 (times 4096), vsize from 22,
         * user time from 13+15 and system time from 14+16.
         */
        public ProcessUsage(String[] stat) {
            this(4096 * Long.parseLong(stat[23]), Long.parseLong(stat[22]), Long.parseLong(stat[15]) + Long.parseLong(stat[13]), Long.parseLong(stat[16]) + Long.parseLong(stat[14]));
        }

        public final long cpuTime() {
            return this.systemTime + this.userTime;
        }
    }

    /**
     * uid is looked up from pid through AndroidProcessProxy at construction. cmdline is set only
     * by the token-array constructor.
     */
    public static final class ProcessInfo {
        public String cmdline;
        public final String name;
        public final String path;
        public final int pid;
        public final int ppid;
        public final long startTime;
        public final int uid;

        public ProcessInfo(String path, String name, int pid, int ppid, long startTime) {
            this.path = path;
            this.name = name;
            this.pid = pid;
            this.ppid = ppid;
            this.startTime = startTime;
            this.uid = AndroidProcessProxy.getUidForPid(pid);
        }

        public ProcessInfo(String path, int pid, String cmd, String[] stat) {
            // Without cmd, the name is stat[1] with a leading '(' and trailing ')' stripped, so
            // "(init)" becomes "init". ppid comes from stat[3] and start time from stat[21].
            this(path, cmd != null ? cmd : stat[1].substring(stat[1].charAt(0) == '(' ? 1 : 0, stat[1].charAt(stat[1].length() - 1) == ')' ? stat[1].length() - 1 : stat[1].length()), pid, Integer.parseInt(stat[3]), Long.parseLong(stat[21]));
            this.cmdline = cmd;
        }
    }
}
