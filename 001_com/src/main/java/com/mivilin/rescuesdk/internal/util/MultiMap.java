/*
 * Keeps key/value string pairs in insertion order in a list, so a key may repeat. The string
 * constructor splits text into lines and passes each to parseLine, which adds lines of the form
 * key@value.
 */
package com.mivilin.rescuesdk.internal.util;

import java.util.ArrayList;

/**
 * Simple implementation of a multimap (key can be the same for more values).
 */
public class MultiMap {
    public static class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    final ArrayList<Entry> entries = new ArrayList<Entry>();

    public MultiMap() {
    }

    public MultiMap(String data) {
        // The regex splits on LF only, so text with CRLF line endings leaves a CR at the end of
        // each value.
        final String[] split = data.split("\\n");
        for (int i = 0; i < split.length; i++) {
            final String line = split[i];
            parseLine(line);
        }
    }

    public void parseLine(String line) {
        if (line != null && line.trim().length() > 0) {
            // The split is at the first @, so a@b@c gives key a and value b@c. An empty key is
            // allowed, and lines without @ are dropped.
            int index = line.indexOf("@");
            if (index != -1) {
                final String key = line.substring(0, index);
                final String value = line.substring(index + 1);
                add(key, value);
            }
        }
    }

    public void add(String key, String value) {
        entries.add(new Entry(key, value));
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /**
     * A linear scan that returns the first entry added with this key, or null when none matches;
     * later duplicates can be reached only through get(index).
     */
    public String getValueForKey(String key) {
        String ret = null;
        for (Entry entry : entries) {
            if (entry.key.contentEquals(key)) {
                return entry.value;
            }
        }
        return ret;
    }

    public int size() {
        return entries.size();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{ ");
        for (Entry entry : entries) {
            sb.append(entry.key).append(" => ").append(entry.value).append(", ");
        }
        sb.append("}");
        return sb.toString();
    }
}
