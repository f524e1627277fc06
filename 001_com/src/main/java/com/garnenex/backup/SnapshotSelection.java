/*
 * Shows the item counts of one snapshot from a list by copying that snapshot's per-type counts
 * into a category map. syncPosition finds the snapshot whose id matches the stored snapshotId and
 * applies it; setPosition can then move to other entries.
 */
package com.garnenex.backup;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;
import com.garnenex.backup.data.model.SnapshotDescription;

import java.util.HashMap;
import java.util.List;

public class SnapshotSelection extends BackupSelectionBase {
    private List<SnapshotDescription> snapshots;
    private String snapshotId;
    private int position;

    public SnapshotSelection(HashMap<BackupCategory, BackupItemDetails> items, List<SnapshotDescription> snapshots, String snapshotId) {
        this.items = items;
        this.snapshots = snapshots;
        this.snapshotId = snapshotId;
    }

    public void setPosition(int newPosition) {
        // An index at or past the list end is ignored, leaving both position and counts unchanged;
        // the map must hold all eight categories used below.
        if (newPosition < snapshots.size()) {
            SnapshotDescription snapshot = snapshots.get(newPosition);
            items.get(BackupCategory.CALLS).itemCount = snapshot.callCount;
            items.get(BackupCategory.SMS).itemCount = snapshot.smsCount;
            items.get(BackupCategory.CONTACTS).itemCount = snapshot.contactCount;
            items.get(BackupCategory.BOOKMARKS).itemCount = snapshot.bookmarkCount;
            items.get(BackupCategory.PICTURES).itemCount = snapshot.imageCount;
            items.get(BackupCategory.VIDEOS).itemCount = snapshot.videoCount;
            items.get(BackupCategory.AUDIOS).itemCount = snapshot.audioCount;
            items.get(BackupCategory.DOCUMENTS).itemCount = snapshot.documentCount;

            position = newPosition;
        }
    }

    private int findSnapshotPosition() {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).id.equals(snapshotId)) {
                return i;
            }
        }
        // When nothing matches, the first snapshot is used, which cannot be told apart from a
        // match at index 0.
        return 0;
    }

    public List<SnapshotDescription> getSnapshots() {
        return snapshots;
    }

    public void syncPosition() {
        // With an empty list, position becomes 0 and setPosition changes no counts.
        position = findSnapshotPosition();
        setPosition(position);
    }

    public int getPosition(){
        return position;
    }

}
