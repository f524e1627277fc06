/*
 * Reads and writes zip archives and plain files on the device's file system. zipFilePair and
 * zipFiles copy whole files into new archives in 1 KB chunks. zipApp builds an archive holding an
 * APK and, with root, a copy of an app's data directory. unzip extracts an archive below a target
 * directory after checking each entry's resolved path. closeQuietly, isWithinDir and
 * listFilesRecursive are the private helpers these methods share. Every boolean result here is
 * true on failure and false on success.
 */
package com.gardania.mediaextractor.utils;

import android.content.Context;

import com.gardania.mediaextractor.MediaExtractorListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Creates the file if it is absent and appends the text plus a newline in the platform default
     * charset; returns true on failure and false on success.
     */
    public static boolean appendLineToFile(String text, String path) {
        boolean isError = false;
        try {

            DebugLog.logDebug("createFile", "NormalFileCreating...");
            File file = new File(path);
            file.createNewFile();
            // true opens the stream in append mode, so earlier lines stay.
            FileOutputStream fOut = new FileOutputStream(file, true);

            try {
                if (fOut != null) {
                    fOut.write((text + "\n").getBytes());
                }
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
            DebugLog.logDebug("createFile", "error while creating file");
        }
        return isError;
    }

    /**
     * Writes a new archive at zipPath with exactly two entries named after the files' base names,
     * overwriting any existing file there. If both files share a name, putNextEntry throws a
     * ZipException and the call fails. Returns false on success; on failure it reports the path
     * and exception to listener and returns true.
     */
    public static boolean zipFilePair(MediaExtractorListener listener,
            File file1, File file2, String zipPath) {
        boolean isSuccess = true;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        FileInputStream in1 = null;
        FileInputStream in2 = null;
        try {
            final int BUFFER = 1024;

            DebugLog.logDebug("getZipFile", "ZipFileCreating...");
            fos = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fos);
            zos.putNextEntry(new ZipEntry(file1.getName()));
            byte[] buffer = new byte[BUFFER];
            in1 = new FileInputStream(file1);
            int count;
            while ((count = in1.read(buffer)) > 0) {
                zos.write(buffer, 0, count);
            }

            zos.closeEntry();
            in1.close();
            zos.putNextEntry(new ZipEntry(file2.getName()));
            in2 = new FileInputStream(file2);
            while ((count = in2.read(buffer)) > 0) {
                zos.write(buffer, 0, count);
            }
            zos.closeEntry();
            in2.close();

            zos.close();
            fos.close();
            DebugLog.logDebug("getZipFile", "ZipFileCreated");
            // This returns from inside try, so the finally block still runs and passes the already
            // closed streams to closeQuietly again.
            return !isSuccess;
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
            DebugLog.logDebug("getZipFile", "error while creating zip file");
            listener.reportError("getZipFile Failed:" + zipPath, e);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
            DebugLog.logDebug("getZipFile", "error while creating zip file");
            listener.reportError("getZipFile Failed:" + zipPath, e);
        } finally {
            closeQuietly(in1);
            closeQuietly(in2);
            closeQuietly(zos);
            closeQuietly(fos);
        }
        return !isSuccess;
    }

    /**
     * Each path becomes one entry named by its base name, so two paths with the same file name
     * make the call fail. With isDeleteAfterZip, each source is deleted right after its entry is
     * written, so files handled before a failure are already gone when the call returns true.
     */
    public static boolean zipFiles(List<String> paths, String zipPath,
            boolean isDeleteAfterZip) {
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        FileInputStream in1 = null;
        try {
            boolean isSuccess = true;

            final int BUFFER = 1024;

            DebugLog.logDebug("getZipFile", "ZipFileCreating...");
            fos = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fos);
            for (String path : paths) {
                File file = new File(path);
                zos.putNextEntry(new ZipEntry(file.getName()));
                byte[] buffer = new byte[BUFFER];
                in1 = new FileInputStream(file);
                int count;
                while ((count = in1.read(buffer)) > 0) {
                    zos.write(buffer, 0, count);
                }

                zos.closeEntry();
                in1.close();
                if (isDeleteAfterZip) {
                    file.delete();
                }
            }
            zos.close();
            fos.close();
            DebugLog.logDebug("getZipFileFromList", "ZipFileCreated");
            return !isSuccess;
        } catch (IOException e) {
            // isDeleteAfterZip is reused as the error flag: setting it false makes the final
            // return give true.
            isDeleteAfterZip = false;
            e.printStackTrace();
            DebugLog.logDebug("getZipFileFromList",
                    "error while creating zip file");
        } catch (Exception e) {
            isDeleteAfterZip = false;
            e.printStackTrace();
            DebugLog.logDebug("getZipFileFromList",
                    "error while creating zip file");
        } finally {
            closeQuietly(in1);
            closeQuietly(zos);
            closeQuietly(fos);
        }
        return !isDeleteAfterZip;
    }

    /**
     * destDir is joined to entry names by plain concatenation, so it needs a trailing separator.
     * Example: destDir "/x/out/" and entry "img/a.png" give "/x/out/img/a.png". With "/x/out" the
     * result is "/x/outimg/a.png", which fails the containment check and makes the call return
     * true.
     */
    public static boolean unzip(String sourcePath, String destDir) {
        boolean hasError = false;
        try {
            File f = new File(destDir);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
            ZipInputStream zipinputstream = null;
            zipinputstream = new ZipInputStream(new FileInputStream(sourcePath));

            try {
                ZipEntry zipentry;
                zipentry = zipinputstream.getNextEntry();
                while (zipentry != null) {
                    // for each entry to be extracted
                    String entryName = destDir + zipentry.getName();
                    // An entry whose canonical path leaves destDir, such as "../a", stops
                    // extraction with an IOException; entries written before it stay on disk.
                    if (!isWithinDir(f, new File(entryName))) {
                        throw new IOException("Zip entry outside target directory: "
                                + zipentry.getName());
                    }

                    if (zipentry.isDirectory()) {

                        File fmd = new File(entryName);
                        if (!fmd.isDirectory()) {
                            fmd.mkdirs();
                        }
                    } else {
                        File file = new File(entryName);
                        // An existing file is deleted first and then written anew, never appended
                        // to.
                        if (file.exists()) {
                            file.delete();

                        }
                        File parent = new File(
                                DateUtils3.getParentPath(entryName));
                        // Parent directories are created here because a file entry can come before
                        // its directory entry, or have none at all.
                        if (!parent.isDirectory()) {
                            parent.mkdirs();
                        }
                        FileOutputStream fileoutputstream = new FileOutputStream(
                                entryName, false);
                        byte[] buf = new byte[1024];
                        int n;

                        try {
                            while ((n = zipinputstream.read(buf)) != -1) {
                                fileoutputstream.write(buf, 0, n);
                            }
                            zipinputstream.closeEntry();
                        } finally {
                            fileoutputstream.close();
                        }
                    }

                    zipentry = zipinputstream.getNextEntry();

                }
            } finally {
                zipinputstream.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            hasError = true;
            DebugLog.logDebug("unzip", "ioexception while unzipping zip file");
        } catch (Exception e) {
            e.printStackTrace();
            hasError = true;
            DebugLog.logDebug("unzip", "Unzip exception");
        }
        return hasError;
    }

    /**
     * Writes the cache path plus packageName plus ".zip" and returns that path, or null on any
     * exception. The APK is always the first entry; data is added only when dataPath is non-null
     * and a root shell works.
     */
    public static String zipApp(Context context, String packageName,
            String apkPath, String dataPath) {
        String zipPath = FileUtils.getCachePath(context) + packageName + ".zip";
        DebugLog.logDebug("saveAppAsZip", "Zipping app to: " + zipPath);
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        FileInputStream fis = null;
        String dataCopyDir = null;
        try {
            // Create zip stream
            File srcFile = new File(apkPath);
            fos = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fos);
            // Write apk as the first entry
            zos.putNextEntry(new ZipEntry(srcFile.getName()));
            fis = new FileInputStream(srcFile);
            final int BUF_SIZE = 4096;
            byte[] buf = new byte[BUF_SIZE];
            int len;
            while ((len = fis.read(buf)) > 0) {
                zos.write(buf, 0, len);
            }
            fis.close();
            zos.closeEntry();
            if (dataPath != null && ShellUtils.isRootAvailable()) {
                // Copy app data into cache dir
                dataCopyDir = FileUtils.getCachePath(context) + "data/";
                // cp runs as root and its output and exit code are not checked, so a failed copy
                // just leaves fewer files, or none, to add.
                ShellUtils.execCommand("cp -r " + dataPath + " " + dataCopyDir,
                        true, false);
                // Write all files under data directory
                DebugLog.logDebug("saveAppAsZip", "Adding app data to zip file");
                File rootDataDir = new File(dataCopyDir);
                List<String> dataFilePaths = new ArrayList<String>();
                List<String> dataFileDirs = new ArrayList<String>();
                listFilesRecursive(rootDataDir, dataFilePaths, dataFileDirs);
                // Directory entries are written first, each as "data/<relative path>/", where the
                // +1 drops the separator after the root. Example: root /c/data and directory
                // /c/data/files give "data/files/".
                for (String dir : dataFileDirs) {
                    // Add each dir as new zip entry
                    String dirPath = "data/"
                            + dir.substring(rootDataDir.getAbsolutePath()
                                    .length() + 1) + "/";
                    ZipEntry entry = new ZipEntry(dirPath);
                    zos.putNextEntry(entry);
                    zos.closeEntry();
                }
                // File entries follow with the same prefix; for example, /c/data/files/a.txt gives
                // "data/files/a.txt".
                for (String filePath : dataFilePaths) {
                    DebugLog.logDebug("saveAppAsZip", "Zipping " + filePath);
                    String zipEntryName = "data/"
                            + filePath.substring(rootDataDir.getAbsolutePath()
                                    .length() + 1, filePath.length());
                    ZipEntry entry = new ZipEntry(zipEntryName);
                    zos.putNextEntry(entry);
                    fis = new FileInputStream(filePath);
                    while ((len = fis.read(buf)) > 0) {
                        zos.write(buf, 0, len);
                    }
                    zos.closeEntry();
                    fis.close();
                }
            }
            // Close stream
            zos.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.logDebug("saveAppAsZip", "error while creating zip file");
            zipPath = null;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logDebug("saveAppAsZip", "error while creating zip file");
            zipPath = null;
        } finally {
            closeQuietly(fis);
            closeQuietly(zos);
            closeQuietly(fos);
            // Once dataCopyDir has been set, the copied data is removed with rm -rf through su
            // whether zipping succeeded or not.
            if (dataCopyDir != null) {
                // Delete the root data dir after zipping
                ShellUtils.execCommand("rm -rf " + dataCopyDir, true, false);
            }
        }
        return zipPath;
    }

    /**
     * Accepts null and prints an IOException instead of throwing it, so the finally blocks can
     * pass every stream whether or not it was opened or already closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator on
     * the prefix keeps a sibling such as /x/outside from passing for base /x/out; a target equal
     * to the base itself also passes.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Walks the tree depth first, putting regular files in resultPaths and other entries in
     * resultDirs, with each directory listed before its contents. A non-file named lib, at any
     * depth, is skipped together with everything below it. A directory for which listFiles gives
     * null adds nothing.
     */
    private static void listFilesRecursive(File root, List<String> resultPaths,
            List<String> resultDirs) throws IOException {
        final File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    resultPaths.add(f.getAbsolutePath());
                } else {
                    if (!f.getName().equals("lib")) {
                        resultDirs.add(f.getAbsolutePath());
                        listFilesRecursive(f, resultPaths, resultDirs);
                    }
                }
            }
        }
    }
}
