package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization along with objects that hold
 * them.
 */
public class UriBuilder implements Serializable {

    public enum UriType {
        FILE, FOLDER, PLAYLIST, PLAYLIST_ITEM
    }

    public UriBuilder(final String scheme, final String path, final String account, final String baseName, final UriType uriType) {
    }

    public UriBuilder(final String pathItemId, final UriType uriType) {
    }

    public UriBuilder(final String msisdn, final String playlistId, final UriType uriType) {
    }
}
