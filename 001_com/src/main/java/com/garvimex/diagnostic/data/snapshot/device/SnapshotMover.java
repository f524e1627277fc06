/*
 * Moves snapshot files from two locations directly under a files directory into a
 * com.garvimex.sdk/snapshots tree there: files from "working" land in snapshots itself, and files
 * from "q" land in snapshots/q. Each file is copied and then deleted from its source. A failed
 * copy is logged and the loop moves on, so one bad file does not stop the others.
 */
package com.garvimex.diagnostic.data.snapshot.device;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;

import java.io.File;
import java.io.IOException;

public class SnapshotMover {
    public static final LogHelper LOG = new LogHelper(SnapshotMover.class);
    /**
     * Set once by the constructor, after checking that it is an existing directory.
     */
    public File filesDir;

    /**
     * Rejects a path that does not exist or is not a directory, so the move never runs against an
     * invalid root.
     */
    public SnapshotMover(File filesDir) {
        if (!filesDir.exists()) {
            throw new IllegalArgumentException("Files directory must exist");
        } else if (!filesDir.isDirectory()) {
            throw new IllegalArgumentException("Files directory must be a directory");
        } else {
            this.filesDir = filesDir;
        }
    }


    /**
     * Moves files from filesDir/working into filesDir/com.garvimex.sdk/snapshots, and files from
     * filesDir/q into snapshots/q, keeping each file's name.
     */
    public final void moveToSnapshots() {
        // mkdirs also creates com.garvimex.sdk if needed, so both levels exist before any file is
        // copied in.
        File snapshotsDir = new File(new File(this.filesDir, "com.garvimex.sdk"), "snapshots");
        if (!snapshotsDir.exists()) {
            snapshotsDir.mkdirs();
        }

        File[] files;
        int length;
        int i;
        File f;
        File df;
        File cwDir = new File(this.filesDir, "working");
        if (cwDir.exists()) {
            files = cwDir.listFiles();

            for (File f1 : files) {

                // The destination keeps the source file name.
                df = new File(snapshotsDir, f1.getName());

                try {
                    IOUtil.copy(f1, df);
                    // The source is deleted only after the copy returns without an exception, so a
                    // failed copy leaves the original in place.
                    f1.delete();
                } catch (IOException e) {
                    LOG.error("Copying working snapshot file, " + f1.getName() + ", failed", e);
                }
            }
            // File.delete removes a directory only when it is empty, so a file that could not be
            // copied or deleted leaves the directory behind.
            cwDir.delete();
        }

        File qDir = new File(this.filesDir, "q");
        if (qDir.exists()) {
            // Queued files get their own q subdirectory, which keeps them separate from the files
            // moved out of the working directory.
            File cqDir = new File(snapshotsDir, "q");
            if (!cqDir.exists()) {
                cqDir.mkdirs();
            }

            files = qDir.listFiles();
            length = files.length;

            for (i = 0; i < length; ++i) {
                f = files[i];

                df = new File(cqDir, f.getName());

                try {
                    IOUtil.copy(f, df);
                    f.delete();
                } catch (IOException e) {
                    LOG.error("Copying queued snapshot file, " + f.getName() + ", failed", e);
                }
            }

            qDir.delete();
        }

    }
}
