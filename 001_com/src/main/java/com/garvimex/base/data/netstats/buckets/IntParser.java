package com.garvimex.base.data.netstats.buckets;

/**
 * Reads the number that ends an interface name, e.g. 0 for rmnet0; -1 for a name without one.
 */
public final class IntParser {
    private IntParser() {
    }

    public static int parse(String name) {
        if (name == null) {
            return -1;
        }
        int end = name.length();
        int start = end;
        while (start > 0 && Character.isDigit(name.charAt(start - 1))) {
            start--;
        }
        if (start == end) {
            return -1;
        }
        try {
            return Integer.parseInt(name.substring(start, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The unsigned decimal number in the len bytes of data from start, so "12" gives 12.
     */
    public static int parseInt(byte[] data, int start, int len) {
        int num = 0;
        for (int i = start; i < start + len; i++) {
            num = num * 10 + (data[i] - '0');
        }
        return num;
    }
}
