package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class ContentPermission implements Serializable {

    /**
     * Possible permission states of a content item. The Detail values below qualify the BLOCK
     * state.
     */
    public enum Permission {

        NONE,

        SHARE,

        VIEW,

        BLOCK
    }

    /**
     * This enum describes the details of the blocked file.
     */
    public enum Detail {

        NONE,

        PENDING,

        COPYRIGHT,

        VIRUS
    }

    /** The Permission and Detail names of the item. */
    public String permission;
    public String detail;

    public ContentPermission() {
        this.permission = Permission.NONE.name();
        this.detail = Detail.NONE.name();
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
