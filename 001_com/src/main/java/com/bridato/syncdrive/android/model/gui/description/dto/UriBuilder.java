package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable, so instances can be written with Java serialization along with objects that hold
 * them.
 * Builds an item's uri of the form scheme://account/path[/baseName]. Without a scheme the type's
 * name in lower case is the scheme, e.g. a playlist "p1" of account "alice" gives
 * "playlist://alice/p1".
 */
public class UriBuilder implements Serializable {

    public enum UriType {
        FILE, FOLDER, PLAYLIST, PLAYLIST_ITEM
    }

    public final String scheme;
    public final String path;
    public final String account;
    public final String baseName;
    public final UriType uriType;

    public UriBuilder(final String scheme, final String path, final String account, final String baseName, final UriType uriType) {
        this.scheme = scheme;
        this.path = path;
        this.account = account;
        this.baseName = baseName;
        this.uriType = uriType;
    }

    public UriBuilder(final String pathItemId, final UriType uriType) {
        this(null, pathItemId, null, null, uriType);
    }

    public UriBuilder(final String msisdn, final String playlistId, final UriType uriType) {
        this(null, playlistId, msisdn, null, uriType);
    }

    public String build() {
        StringBuilder sb = new StringBuilder(scheme != null ? scheme : uriType.name().toLowerCase(Locale.ROOT));
        sb.append("://");
        if (account != null) {
            sb.append(account);
        }
        sb.append('/').append(path);
        if (baseName != null) {
            sb.append('/').append(baseName);
        }
        return sb.toString();
    }
}
