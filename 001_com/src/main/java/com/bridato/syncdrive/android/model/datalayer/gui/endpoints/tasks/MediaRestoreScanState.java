/*
 * Holds mutable state for a media restore scan: two counters and eight lists of DescriptionItem.
 * Nothing here updates them itself. Callers fill the lists and set the counts, and readers get the
 * very same list objects back, so a change made through one reference shows through all of them.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.ArrayList;
import java.util.List;

public class MediaRestoreScanState {
    /**
     * Neither count is checked against the other, so processedCount can exceed totalCount or be
     * negative if a caller sets it that way.
     */
    public int totalCount;
    public int processedCount;

    /**
     * Every list starts empty rather than null, so readers can iterate without a null check unless
     * a caller assigns null to the public field.
     */
    public List<DescriptionItem> scannedItems = new ArrayList<DescriptionItem>();
    public List<DescriptionItem> missingItems = new ArrayList<DescriptionItem>();
    public List<DescriptionItem> restoredItems = new ArrayList<DescriptionItem>();
    public List<DescriptionItem> skippedItems = new ArrayList<DescriptionItem>();

    /** Items found by the scan that are not on the device yet, one list per media type. */
    public List<DescriptionItem> pictures = new ArrayList<DescriptionItem>();
    public List<DescriptionItem> movies = new ArrayList<DescriptionItem>();
    public List<DescriptionItem> songs = new ArrayList<DescriptionItem>();
    public List<DescriptionItem> documents = new ArrayList<DescriptionItem>();

    public List<DescriptionItem> getPictures() {
        return pictures;
    }

    public List<DescriptionItem> getMovies() {
        return movies;
    }

    public List<DescriptionItem> getSongs() {
        return songs;
    }

    public List<DescriptionItem> getDocuments() {
        return documents;
    }


    public int getProcessedCount() {
        return processedCount;
    }

    public List<DescriptionItem> getSkippedItems() {
        return skippedItems;
    }

    public List<DescriptionItem> getRestoredItems() {
        return restoredItems;
    }

    public List<DescriptionItem> getScannedItems() {
        return scannedItems;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<DescriptionItem> getMissingItems() {
        return missingItems;
    }


    public void setProcessedCount(int processedCount) {
        this.processedCount = processedCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
