package com.gardania.mediaextractor.utils;

/**
 * Parsing and path helpers that the calendar extractor, the APK handler and ZipUtils call.
 */
public class DateUtils3 {

    /** A millisecond time stored as text; empty or non-numeric text gives 0. */
    public static long parseMillis(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An integer stored as text (e.g. a recurrence rule's COUNT); non-numeric text gives 0. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The path up to and including its last '/', e.g. "/a/b/c.zip" gives "/a/b/". */
    public static String getDirectory(String path) {
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /** The path before its last '/', e.g. "/a/b/c.txt" gives "/a/b"; with no '/' it gives "". */
    public static String getParentPath(String path) {
        int index = path.lastIndexOf('/');
        return index < 0 ? "" : path.substring(0, index);
    }
}
