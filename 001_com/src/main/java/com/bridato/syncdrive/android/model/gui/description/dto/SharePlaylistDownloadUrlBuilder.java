/*
 * Download URL builder whose base is constructed with all four arguments null.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class SharePlaylistDownloadUrlBuilder extends DownloadUrlBuilder {
    public SharePlaylistDownloadUrlBuilder(String itemId, String itemName) {
        super(null, null, null, null);
    }
}
