package com.jalrorio.mobilemagnet;

/**
 * Whether one content type is backed up (see HLMobileMagnetPlugin.SetContentToBackup and
 * GetContentToBackup).
 */
public class ContentTypeSettings {
    public HLMobileMagnetPlugin.HLFileType ContentType;
    public boolean setOn;

    public ContentTypeSettings(HLMobileMagnetPlugin.HLFileType contentType, boolean setOn) {
        this.ContentType = contentType;
        this.setOn = setOn;
    }
}
