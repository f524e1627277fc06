/*
 * Batch of sync operations grouped by kind (folder stores, file stores and deletes), each written
 * as repeated inline elements.
 */
package com.bridato.syncdrive.android.network.model.dv.sync;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class Commands {

    @ElementList(inline = true, required = false)
    public List<StoreFolder> storeFolderList;
    @ElementList(inline = true, required = false)
    public List<StoreFile> storeFileList;
    @ElementList(inline = true, required = false)
    public List<Delete> deleteList;
    /**
     * Carries no Simple annotation, so this flag is outside the XML mapping and exists only in
     * memory.
     */
    public boolean enabled;

    /**
     * Creates the list on first call and returns the field itself, so entries added by callers are
     * part of what gets serialized. The two getters below work the same way.
     */
    public List<Delete> getDeleteList() {
        if (deleteList == null) {
            deleteList = new ArrayList<Delete>();
        }
        return deleteList;
    }

    public List<StoreFile> getStoreFileList() {
        if (storeFileList == null) {
            storeFileList = new ArrayList<StoreFile>();
        }
        return storeFileList;
    }

    public List<StoreFolder> getStoreFolderList() {
        if (storeFolderList == null) {
            storeFolderList = new ArrayList<StoreFolder>();
        }
        return storeFolderList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
