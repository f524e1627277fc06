package com.minonia.mobilecomponents.android.common.folderitems;

import android.net.Uri;

import java.util.Date;
import java.util.List;

/**
 * Item that sources serve and that transfer observers and validators receive.
 * Implementations expose it through getters, which Kotlin callers also read as properties.
 */
public interface FolderItem {
    Object getIdentifier();
    String getName();
    long getSize();
    Uri getUri();
    List<Attribute> getAttributes();
    String getPath();
    void setPath(String path);
    String getChecksum();
    void setChecksum(String checksum);
    String getContentToken();
    void setContentToken(String contentToken);
    /** Media category flag: 4 document, 16 song, 32 picture, 64 movie; -1 when unknown. */
    long getType();
    Date getDate();
}
