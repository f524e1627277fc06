package com.garvimex.diagnostic.data.snapshot.device;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A working snapshot that cannot be copied stays where it was. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotMoverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedCopyKeepsTheWorkingSnapshot() throws IOException {
        File filesDir = folder.getRoot();
        File working = new File(new File(filesDir, "working"), "snapshot1");
        working.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(working)) {
            writer.write("data");
        }
        // A folder of the same name in the target makes the copy fail.
        new File(filesDir, "com.garvimex.sdk/snapshots/snapshot1").mkdirs();

        new SnapshotMover(filesDir).moveToSnapshots();

        assertTrue(working.isFile());
    }
}
