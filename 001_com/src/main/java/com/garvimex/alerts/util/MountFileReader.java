/*
 * Finds mounted removable-card directories by scanning /proc/mounts once, when the class loads. A
 * line counts if its lowercased text contains "storage", "sd" and "vfat", plus either
 * "/dev/block/vold" or "ext". From each such line the first space-separated token containing
 * "/storage/" is kept in a shared set. If the mounts file can't be opened, the set stays empty and
 * getSecondaryDirs returns an empty array.
 */
package com.garvimex.alerts.util;

import com.garnenex.common.util.BugTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;

public class MountFileReader {
    public static MountFileReader instance;
    /**
     * Filled only by the static block; the set drops duplicate mount points.
     */
    public static HashSet<File> secondaryDirs = new HashSet<>();

    static {
        instance = new MountFileReader();

        Scanner scanner = null;
        try {
            FileInputStream mountsStream = new FileInputStream("/proc/mounts");
            scanner = new Scanner(new InputStreamReader(mountsStream));
            String line;
            while (scanner.hasNext()) {
                line = scanner.nextLine();

                // Matching uses a lowercased copy, but parsing uses the original line so the path
                // keeps its case.
                String lowerLine = line.toLowerCase(Locale.US);
                if ((lowerLine.contains("/dev/block/vold") || lowerLine.contains("ext")) &&
                    lowerLine.contains("storage") && lowerLine.contains("sd")) {
                    if (lowerLine.contains("vfat")) {
                        try {
                            // A line with no "/storage/" token adds nothing to the set.
                            File storagePath = parseStoragePath(line);
                            if (storagePath != null) {
                                secondaryDirs.add(storagePath);
                            }
                        } catch (Exception e) {
                            // A bad line is reported and skipped, so one bad line doesn't stop the
                            // scan.
                            BugTracker.report("Unable to parse sdcard line: " + line, e);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            BugTracker.report("Unable to find mount file /proc/mounts", e);
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
    }

    public static File parseStoragePath(String in) {
        // Example: "/dev/block/vold/1 /storage/sdcard1 vfat rw" splits on single spaces and yields
        // /storage/sdcard1.
        String[] tokens = in.split(" ");
        for (String token : tokens) {
            if (token.contains("/storage/")) {
                return new File(token);
            }
        }
        return null;
    }

    public static MountFileReader getInstance() {
        return instance;
    }

    public File[] getSecondaryDirs() {
        File[] returned = new File[]{};
        // Returns a new array each call; its order follows the HashSet and is not fixed.
        return secondaryDirs.toArray(returned);
    }
}
