/*
 * Immutable serializable value pairing a file name with a download URL, a token and a key.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

public class DownloadUrlBuilder implements Serializable {

    public final String url;
    public final String fileName;
    public final String token;
    public final String key;

    /**
     * Takes the name before the url, the reverse of the field order.
     */
    public DownloadUrlBuilder(final String fileName, final String url, final String token, final String key) {
        this.url = url;
        this.fileName = fileName;
        this.token = token;
        this.key = key;
    }

}
