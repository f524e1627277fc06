/*
 * Reads /proc/meminfo as text and turns each "Key: value unit" line into a map entry from the key
 * to its leading number, dropping the unit. Missing or empty content gives an empty map, not null.
 */
package com.garvimex.diagnostic.data.proc;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemInfoReader extends ProcFileReader<Map<String, Long>> {
    static final LogHelper memInfoLog = new LogHelper(MemInfoReader.class.getSimpleName());

    @Override
    protected final String getPath() {
        return "/proc/meminfo";
    }

    public final Map<String, Long> read() {
        String content = readContent();
        List<String> lines = StringUtils.isEmpty(content) ? Collections.emptyList() : Arrays.asList(content.split("\n"));
        return parseMemInfo(lines);
    }

    private static Map<String, Long> parseMemInfo(List<String> lines) {
        Map<String, Long> mem = new HashMap<>(lines.size());
        for (String line : lines) {
            try {
                String[] parts = line.split(":");
                // "MemTotal:  3891232 kB" maps "MemTotal" to 3891232. Lines with no colon or no
                // number are logged and skipped, and a repeated key keeps its later value.
                mem.put(parts[0], Long.parseLong(parts[1].trim().split(" ")[0]));
            } catch (Exception e) {
                memInfoLog.warn("Failed to parse meminfo file line", e);
            }
        }
        return mem;
    }
}
