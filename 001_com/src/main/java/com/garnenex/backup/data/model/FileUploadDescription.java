package com.garnenex.backup.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a file uploaded to the cloud backup: where it is stored and the device paths it has.
 */
public class FileUploadDescription {
    public String bucket;
    public String md5;
    public String mimetype;
    public String size;
    public String s3Location;
    public List<String> paths = new ArrayList<>();

    public void addPath(String path) {
        paths.add(path);
    }
}
