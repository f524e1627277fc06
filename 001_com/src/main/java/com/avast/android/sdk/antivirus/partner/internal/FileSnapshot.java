/*
 * Captures a file together with a given length and the wall-clock time at construction. Two
 * snapshots are equal only if the file, length and timestamp all match, so snapshots of the same
 * file taken in different milliseconds differ. hashCode uses only the file, which keeps it
 * consistent with equals.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;

public class FileSnapshot {

    public static final Marker.MarkerKey MARKER = new Marker.MarkerKey(13);
    public final File file;
    public final long length;
    public final long timestamp;

    public FileSnapshot(File file, long length) {
        this.file = file;
        this.length = length;
        timestamp = System.currentTimeMillis();
    }

    @Override
    public final boolean equals(Object object) {

        if (!(object instanceof FileSnapshot)) {
            return false;
        } else {
            FileSnapshot other = (FileSnapshot) object;
            if (!other.file.equals(file)) {
                return false;
            } else if (other.length != length) {
                return false;
            } else if (other.timestamp != timestamp) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return file != null ? file.hashCode() : super.hashCode();
    }
}
