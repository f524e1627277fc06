package com.garnenex.backup.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A file stored in the cloud backup, with every device path it was backed up from.
 */
public class BackupFileDescription {
    public String md5;
    public String s3Location;
    public String bucket;
    public long size;
    public String mimetype;
    public List<Path> paths = new ArrayList<>();

    public static class Path {
        public String pathString;
    }
}
