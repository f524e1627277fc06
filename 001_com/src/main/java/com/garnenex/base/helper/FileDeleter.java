/*
 * Deletes a file or a whole directory tree depth-first: each directory is emptied child by child
 * before the directory itself is deleted. A directory reached through a symbolic link is deleted
 * as a link, without following it into its target.
 */
package com.garnenex.base.helper;

import com.garnenex.base.util.ErrorReporter2;

import java.io.File;
import java.io.IOException;

public class FileDeleter {
    public static void deleteRecursively(File file) {
        // Null, missing or unwritable paths are skipped silently. An unwritable child stays in
        // place, so its parent is still non-empty when the parent's delete runs.
        if (null == file || !file.exists() || !file.canWrite()) return;
        try {
            if (file.isDirectory() && !isSymlink(file)) {
                File[] children = file.listFiles();
                if (null != children) {
                    for (File child : children) {
                        deleteRecursively(child);
                    }
                }
            }
        } catch (IOException e) {
            ErrorReporter2.getInstance().logException(e);
        }
        file.delete();
    }

    private static boolean isSymlink(File file) throws IOException {
        File fileInCanonicalDir;
        if (file.getParent() == null) {
            fileInCanonicalDir = file;
        } else {
            File canonicalDir = file.getParentFile().getCanonicalFile();
            fileInCanonicalDir = new File(canonicalDir, file.getName());
        }

        // Only the last path component is left unresolved, so the two forms differ only when that
        // component is itself a link.
        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }
}
