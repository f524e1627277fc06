package com.garnenex.diagnostic.data.polling;

import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.proxy.AndroidProcessProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the running processes from /proc: the pid list, then for one selected pid its stat line
 * (CPU times in milliseconds, virtual and resident memory in bytes) and owner uid.
 */
public class ProcessPoll extends ProcFilePoll<ProcessPoll.ProcessSample> {
    private static final long PAGE_SIZE = 4096;

    private int pid = -1;

    public void selectPid(int pid) {
        this.pid = pid;
    }

    @Override
    protected String getPath() {
        return "/proc/" + pid + "/stat";
    }

    /**
     * Running pids in ascending order. The array is reused when it is large enough; unused slots
     * at its end are -1.
     */
    public int[] readPids(int[] lastPids) {
        try {
            int[] pids = AndroidProcessProxy.getPids("/proc", lastPids);
            if (pids != null) {
                return pids;
            }
        } catch (Exception e) {
            // not available here, list the directory instead
        }
        List<Integer> found = new ArrayList<>();
        String[] names = new File("/proc").list();
        if (names != null) {
            for (String name : names) {
                if (!name.isEmpty() && Character.isDigit(name.charAt(0))) {
                    try {
                        found.add(Integer.parseInt(name));
                    } catch (NumberFormatException e) {
                        // not a process entry
                    }
                }
            }
        }
        int[] pids = lastPids != null && lastPids.length >= found.size() ? lastPids : new int[found.size()];
        Arrays.fill(pids, -1);
        int[] sorted = new int[found.size()];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = found.get(i);
        }
        Arrays.sort(sorted);
        System.arraycopy(sorted, 0, pids, 0, sorted.length);
        return pids;
    }

    /**
     * Fresh CPU and memory figures of the selected pid, or null when it is gone.
     */
    public ProcessHeader readHeader(ProcessEntry entry) {
        return parseStat(readContents(), entry.uid);
    }

    /**
     * Identity and figures of the selected pid, or null when it is gone.
     */
    public ProcessSample readSample() {
        int uid = AndroidProcessProxy.getUidForPid(pid);
        ProcessHeader header = parseStat(readContents(), uid);
        if (header == null) {
            return null;
        }
        String cmdline = readPath("/proc/" + pid + "/cmdline");
        String name = header.processName;
        if (StringUtils.notEmpty(cmdline)) {
            int end = cmdline.indexOf('\0');
            String command = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
            if (!command.isEmpty()) {
                name = command;
            }
        }
        return new ProcessSample(new ProcessEntry(header.pid, header.parentPid, uid, name, header.processName), header);
    }

    /**
     * "pid (comm) state ppid ... utime stime ... vsize rss ..." as in proc(5).
     */
    static ProcessHeader parseStat(String stat, int uid) {
        if (StringUtils.isEmpty(stat)) {
            return null;
        }
        int open = stat.indexOf('(');
        int close = stat.lastIndexOf(')');
        if (open < 0 || close < open) {
            return null;
        }
        try {
            int pid = Integer.parseInt(stat.substring(0, open).trim());
            String comm = stat.substring(open + 1, close);
            String[] f = SPACES_PATTERN.split(stat.substring(close + 1).trim());
            // f[0] is the state (field 3), so field n is f[n - 3].
            int parentPid = Integer.parseInt(f[1]);
            long userTime = Long.parseLong(f[11]) * AndroidProcessProxy.MS_PER_TICK;
            long systemTime = Long.parseLong(f[12]) * AndroidProcessProxy.MS_PER_TICK;
            long vss = Long.parseLong(f[20]);
            long rss = Long.parseLong(f[21]) * PAGE_SIZE;
            return new ProcessHeader(pid, parentPid, uid, comm, userTime, systemTime, vss, rss);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Who a process is. */
    public static class ProcessEntry {
        public final int pid;
        public final int parentPid;
        public final int uid;
        /** The command line's first word, or the kernel's name for it. */
        public final String name;
        public final String processName;

        public ProcessEntry(int pid, int parentPid, int uid, String name, String processName) {
            this.pid = pid;
            this.parentPid = parentPid;
            this.uid = uid;
            this.name = name;
            this.processName = processName;
        }
    }

    /** CPU times in milliseconds and memory in bytes of a process at one reading. */
    public static class ProcessHeader extends ProcessEntry {
        public final long userTime;
        public final long systemTime;
        public final long vss;
        public final long rss;

        public ProcessHeader(int pid, int parentPid, int uid, String processName,
                             long userTime, long systemTime, long vss, long rss) {
            super(pid, parentPid, uid, processName, processName);
            this.userTime = userTime;
            this.systemTime = systemTime;
            this.vss = vss;
            this.rss = rss;
        }

        /**
         * Share of all processes' CPU time since the previous reading that this process used.
         */
        public float computeCpuPercent(ProcessHeader previous, long allProcessCpuTime) {
            if (previous == null || allProcessCpuTime <= 0) {
                return 0f;
            }
            long used = Math.max(0L, systemTime - previous.systemTime) + Math.max(0L, userTime - previous.userTime);
            return (float) used / allProcessCpuTime;
        }
    }

    /** A process and its latest reading. */
    public static class ProcessSample {
        private final ProcessEntry entry;
        private ProcessHeader header;

        public ProcessSample(ProcessEntry entry, ProcessHeader header) {
            this.entry = entry;
            this.header = header;
        }

        public ProcessEntry getEntry() {
            return entry;
        }

        public ProcessHeader getHeader() {
            return header;
        }

        public void setHeader(ProcessHeader header) {
            this.header = header;
        }

        public ProcessHeader getStat() {
            return header;
        }
    }
}
