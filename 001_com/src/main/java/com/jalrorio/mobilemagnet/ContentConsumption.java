package com.jalrorio.mobilemagnet;

/**
 * Space and file count that one content type uses on the server (see
 * HLMobileMagnetPlugin.GetTotalSpaceUsedByType).
 */
public class ContentConsumption {
    public HLMobileMagnetPlugin.HLFileType ContentType;
    public double TotalSpaceUsed;
    public int FileCount;

    public ContentConsumption(HLMobileMagnetPlugin.HLFileType contentType, double totalSpaceUsed, int fileCount) {
        this.ContentType = contentType;
        this.TotalSpaceUsed = totalSpaceUsed;
        this.FileCount = fileCount;
    }
}
