/*
 * Wraps a files directory after checking that it exists and is a directory, and throws
 * IllegalArgumentException otherwise.
 */
package com.garvimex.diagnostic.data.snapshot.helper;

import com.garnenex.common.helper.LogHelper;

import java.io.File;

public final class SnapshotDirectory {

    public static final LogHelper log =  new LogHelper(SnapshotDirectory.class);
    public File directory;
    public SnapshotDirectory(File dir) {
        // Existence is tested first, so a missing path gets the "must exist" message rather than
        // the directory one.
        if (!dir.exists()) {
            throw new IllegalArgumentException("Files directory must exist");
        } else if (!dir.isDirectory()) {
            throw new IllegalArgumentException("Files directory must be a directory");
        }
        directory = dir;
    }
}
