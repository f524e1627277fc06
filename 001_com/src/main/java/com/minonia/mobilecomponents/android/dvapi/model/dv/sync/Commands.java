package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands of one sync response (or of one batch of it), by kind. The lists are never null,
 * so callers add to them directly. recoveryNeeded is set by the client when the response showed
 * that the local vault has to be recovered; it is not part of the XML.
 */
@JacksonXmlRootElement(localName = "commands")
public class Commands {

    @JacksonXmlProperty(localName = "storeFolder")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<StoreFolder> storeFolderList = new ArrayList<>();

    @JacksonXmlProperty(localName = "storeFile")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<StoreFile> storeFileList = new ArrayList<>();

    @JacksonXmlProperty(localName = "delete")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<Delete> deleteList = new ArrayList<>();

    @JsonIgnore
    protected List<StoreAttribute> storeAttributesList = new ArrayList<>();

    @JsonIgnore
    protected boolean recoveryNeeded;

    public List<StoreFolder> getStoreFolderList() {
        return storeFolderList;
    }

    public void setStoreFolderList(List<StoreFolder> storeFolderList) {
        this.storeFolderList = storeFolderList != null ? storeFolderList : new ArrayList<StoreFolder>();
    }

    public List<StoreFile> getStoreFileList() {
        return storeFileList;
    }

    public void setStoreFileList(List<StoreFile> storeFileList) {
        this.storeFileList = storeFileList != null ? storeFileList : new ArrayList<StoreFile>();
    }

    public List<Delete> getDeleteList() {
        return deleteList;
    }

    public void setDeleteList(List<Delete> deleteList) {
        this.deleteList = deleteList != null ? deleteList : new ArrayList<Delete>();
    }

    public List<StoreAttribute> getStoreAttributesList() {
        return storeAttributesList;
    }

    public boolean isRecoveryNeeded() {
        return recoveryNeeded;
    }

    public void setRecoveryNeeded(boolean recoveryNeeded) {
        this.recoveryNeeded = recoveryNeeded;
    }
}
