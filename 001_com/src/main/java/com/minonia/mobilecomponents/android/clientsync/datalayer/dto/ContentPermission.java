package com.minonia.mobilecomponents.android.clientsync.datalayer.dto;

import java.io.Serializable;

/**
 * The sharing state of a content item, stored in the vault as the ordinals of Permission and
 * Detail.
 */
public class ContentPermission implements Serializable {

    /**
     * Declaration order fixes ordinal() and values(), so inserting or reordering constants shifts
     * them.
     */
    public enum Permission {

        NONE,
        SHARE,
        VIEW,
        BLOCK

    }

    /**
     * Declaration order fixes ordinal() and values(), so inserting or reordering constants shifts
     * them. The values qualify the BLOCK permission.
     */
    public enum Detail {

        NONE,
        PENDING,
        COPYRIGHT,
        VIRUS

    }
}
