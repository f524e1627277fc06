/*
 * Base of the sync store entries. The path is a required XML attribute that every StoreFolder and
 * StoreFile inherits.
 */
package com.bridato.syncdrive.android.network.model.dv.sync;

import org.simpleframework.xml.Attribute;

public class Command {
    @Attribute
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
