/*
 * Finds mount points of external storage volumes and picks one to use. Both public methods fill
 * the shared static storagePaths list through scanStorageVolumes. That method adds the primary
 * external directory, the dev_mount entries of /system/etc/vold.fstab and, from KitKat on, the
 * roots of the app's external files directories. removeUnwritableStorage then prunes the list, but
 * only below KitKat. getExternalStoragePath lets selectStoragePath choose one entry, while
 * getAllStoragePaths hands back the list itself; the steps must run as scan, prune, select, since
 * each reads what the previous one left in the list.
 */
package com.gardania.mediaextractor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

@SuppressLint("NewApi")
public class StorageUtils {

    /**
     * Shared by every call and kept between calls. getAllStoragePaths clears it first,
     * getExternalStoragePath does not, and selectStoragePath may remove an entry from it.
     */
    private static ArrayList<String> storagePaths = new ArrayList<String>();

    /**
     * Returns null when external storage is not mounted; otherwise returns one path ending in "/".
     */
    public static String getExternalStoragePath(Context context,
            boolean includeInternal) {
        String emulateExternalStorageDirectory = null;
        if (!FileUtils.isExternalStorageMounted()) {
            return null;
        }
        scanStorageVolumes(context, includeInternal);
        removeUnwritableStorage();
        emulateExternalStorageDirectory = selectStoragePath();
        return emulateExternalStorageDirectory;
    }

    /**
     * The caller gets the shared list object itself, so a later call through either public method
     * changes the list an earlier caller holds.
     */
    public static ArrayList<String> getAllStoragePaths(Context context,
            boolean includeInternal) {
        synchronized (storagePaths) {
            storagePaths.clear();
        }
        scanStorageVolumes(context, includeInternal);
        removeUnwritableStorage();
        return storagePaths;
    }

    /**
     * With two or more paths, drops the primary external directory when it is not removable and
     * returns the first remaining path; with one path or none it returns the primary directory.
     * Example: ["/storage/emulated/0", "/storage/sdcard1"] with a non-removable primary gives
     * "/storage/sdcard1/".
     */
    private static String selectStoragePath() {
        String emulateExternalStorageDirectory = Environment
                .getExternalStorageDirectory().toString();
        synchronized (storagePaths) {
            if (storagePaths != null && storagePaths.size() > 1) {
                if (storagePaths.contains(emulateExternalStorageDirectory)) {
                    if (!Environment.isExternalStorageRemovable()) {
                        storagePaths.remove(emulateExternalStorageDirectory);
                    }
                }
                emulateExternalStorageDirectory = storagePaths.get(0);
            }
        }
        return (emulateExternalStorageDirectory + "/");
    }

    @SuppressWarnings("unused")
    private static void scanStorageVolumes(Context context,
            boolean includeInternal) {
        if (FileUtils.isExternalStorageMounted()) {
            String emulateExternalStorageDirectory = FileUtils
                    .getExternalStorageDir().toString();
            DebugLog.logDebug("totalsdcards",
                    "getExternalStorageDirectory returns "
                            + emulateExternalStorageDirectory);
            // The primary directory is added without the duplicate check that the fstab and
            // files-dir entries get.
            storagePaths.add(emulateExternalStorageDirectory);
            try {
                if (new File("/system/etc/vold.fstab").exists()) {

                    Scanner scanner = new Scanner(new File(
                            "/system/etc/vold.fstab"));
                    try {
                    while (scanner.hasNext()) {
                        String line = scanner.nextLine();
                        // Only dev_mount lines are read. The line is split on single spaces, its
                        // third field is taken and anything from the first ":" on is cut off.
                        // Example: "dev_mount sdcard /mnt/sdcard:12 auto" gives "/mnt/sdcard".
                        if (line.startsWith("dev_mount")) {
                            String[] lineElements = line.split(" ");
                            String element = lineElements[2];
                            if (element.contains(":")) {
                                element = element.substring(0, element
                                        .indexOf(":"));
                            }

                            // we dont want usb path.
                            if (!element.contains("usb") && !element.contains("Usb")) {
                                DebugLog.logDebug("element", "" + element);
                                if (!storagePaths.contains(element)) {
                                    storagePaths.add(element);
                                    String message = "adding " + element;
                                }
                            }

                        }
                    }
                    } finally {
                        scanner.close();
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from a line with fewer than three fields, ends the
                // fstab scan but keeps the paths added before it.
                e.printStackTrace();
            }
            // The app's external files directories are added only when includeInternal is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !includeInternal) {
                // Entries can be null for volumes that are not available, hence the null check
                // below.
                File[] files = context.getExternalFilesDirs(null);
                for (File file : files) {
                    String path = null;

                    if (file != null) {
                        path = file.getAbsolutePath();

                        // Cuts off the app-specific suffix to get the volume root; for example,
                        // /storage/sdcard1/Android/data/<package>/files becomes /storage/sdcard1.
                        path = path.replace(
                                "/Android/data/" + context.getPackageName()
                                        + "/files", "");

                        if (!storagePaths.contains(path)) {
                            storagePaths.add(path);
                            String message = "adding in extra loop" + path;
                        }

                    }
                }

            }
        }
    }

    /**
     * Runs only below KitKat; from KitKat on, every scanned path is kept.
     */
    private static void removeUnwritableStorage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            synchronized (storagePaths) {
                for (int i = 0; i < storagePaths.size(); i++) {
                    String storagePath = storagePaths.get(i);

                    File testControlFile = new File(storagePath);
                    if (!testControlFile.exists()
                            || !testControlFile.isDirectory()
                            || !testControlFile.canWrite()) {
                        storagePaths.remove(i);
                        String message = "removing " + testControlFile;
                        // Stepping i back after a removal makes the next pass look at the element
                        // that shifted into slot i. Example: removing index 1 of [a, b, c] moves c
                        // to index 1, which is checked next.
                        i--;
                    }
                }
            }
        }
    }

}
