/*
 * Result of a content lookup, extending ContentResponse with where the content was found
 * (Location, NONE by default), a token, a DescriptionItem and the fields below. It overrides
 * setSize so the size is stored here, whereas the base class setSize keeps nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

public class ContentQueryResponse extends ContentResponse{

    /**
     * NONE stays in place until setLocation is called.
     */
    public enum Location {
        NONE, SAL, ACCOUNT, LOCAL;
    }

    public DescriptionItem description;

    public Location location = Location.NONE;

    /**
     * Separate from contentToken below; each has its own setter and neither is copied into the
     * other.
     */
    public String token;

    public void setLocation(Location location){
        this.location = location;
    }

    public void setToken(String token){
        this.token = token;
    }

    public Location getLocation(){
        return this.location;
    }

    public String getToken(){
        return this.token;
    }

    public void setDescription(DescriptionItem description) {
        this.description = description;
    }

    public DescriptionItem getDescription() {
        return description;
    }


    /** Where the content was found: its local path and size, its item, content token and checksum. */
    public String path;
    public long size;
    /**
     * A FolderItem, distinct from the DescriptionItem held in description; the two are set
     * independently.
     */
    public FolderItem descriptionItem;
    public String contentToken;
    public String checksum;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public FolderItem getDescriptionItem() {
        return descriptionItem;
    }

    public void setDescriptionItem(FolderItem descriptionItem) {
        this.descriptionItem = descriptionItem;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
