package com.minonia.mobilecomponents.android.dvtransfer.model;

/**
 * The metadata file written for one upload: the path of the file and the checksum it was written
 * for. Both stay null until the upload sets them.
 */
public class MetadataResult {
    public String fileName;
    public String checksum;
}
