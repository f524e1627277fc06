package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits all fields and behaviour from QueryParameters unchanged, and adds what a file detail or
 * content query names: the file's branches (its path first, then e.g. a song's transcoded copy),
 * the item type, a preview of the given size or the original, a byte range, and the server.
 */
public class FileDetailQueryParameters extends QueryParameters {

    public List<Path> listOfBranches = new ArrayList<>();
    public String typeOfItem = "";
    public String details;
    public boolean onlyPreview;
    public boolean originalLink;
    public String contentToken = "";
    public int th;
    public int tw;
    public String shareUid;
    public String server;
    public DvApiConfiguration dvApiConfiguration;
    public boolean useRange;
    public long rangeStart;
    public long rangeEnd;

    public List<Path> getListOfBranches() {
        return listOfBranches;
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        this.listOfBranches = listOfBranches;
    }

    public String getTypeOfItem() {
        return typeOfItem;
    }

    public void setTypeOfItem(String typeOfItem) {
        this.typeOfItem = typeOfItem;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public boolean isOnlyPreview() {
        return onlyPreview;
    }

    public void setOnlyPreview(boolean onlyPreview) {
        this.onlyPreview = onlyPreview;
    }

    public boolean isOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(boolean originalLink) {
        this.originalLink = originalLink;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public int getTh() {
        return th;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public int getTw() {
        return tw;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public DvApiConfiguration getDvApiConfiguration() {
        return dvApiConfiguration;
    }

    /** The connection the file is fetched through; read back as getDvApiConfiguration. */
    public void setDvApiConfigurable(DvApiConfiguration dvApiConfiguration) {
        this.dvApiConfiguration = dvApiConfiguration;
    }

    public boolean isUseRange() {
        return useRange;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }
}
