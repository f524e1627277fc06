/*
 * Remembers file paths already seen, as the hash codes of DescriptionItem file paths, in five
 * separate sets indexed 0 to 4. Items are added to one chosen set. Removal and clearing start at
 * an index and continue into the higher sets, while containsFilePath checks all five. Only hash
 * codes are stored, so two paths with equal hash codes count as the same path. Each set is locked
 * on its own while used, and the recursive calls take higher sets' locks while still holding the
 * lower ones.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilePathHashtableHandler {

    public final HashSet[] hashSets;

    @Inject
    public FilePathHashtableHandler() {
        // Array.newInstance gives a raw HashSet array of length 5, and the loop fills every slot
        // so no set is null.
        hashSets = (HashSet[]) Array
                .newInstance(new HashSet(0).getClass(),
                        5);
        for (int i = 0; i < hashSets.length; i++) {
            hashSets[i] = new HashSet();
        }
    }

    public final void addItemHashes(int where, final List<DescriptionItem> items) {
        synchronized (hashSets[where]) {
            for (final DescriptionItem item : items) {
                hashSets[where].add(item.getFilePath().hashCode());
            }
        }
    }

    public final void clearHashSetsFrom(int idx) {
        // An index past the last set ends the recursion; for example, clearing from 2 empties sets
        // 2, 3 and 4.
        if (hashSets.length - 1 < idx) {
            return;
        }

        synchronized (hashSets[idx]) {
            hashSets[idx].clear();
            clearHashSetsFrom(idx + 1);
        }
    }

    public final int sizeOf(int i) {
        synchronized (hashSets[i]) {
            return hashSets[i].size();
        }
    }

    /**
     * Returns 1 when the hash was new to that set and -1 when it was already there.
     */
    public final long addIfAbsent(final DescriptionItem item, int where) {
        synchronized (hashSets[where]) {
            return hashSets[where].add(item.getFilePath().hashCode()) ? 1l : -1l;
        }

    }

    public final boolean removeHash(int itemHash, int where) {
        if (hashSets.length - 1 < where) {
            return false;
        }

        synchronized (hashSets[where]) {
            // Removes the hash from the first set, from where upward, that holds it; the || stops
            // the search at the first hit.
            return hashSets[where].remove(itemHash) || removeHash(itemHash, where + 1);
        }
    }

    public final int removeItems(final List<DescriptionItem> items) {
        int removed = 0;
        for (final DescriptionItem item : items) {
            if (removeHash(item.getFilePath().hashCode(), 0)) {
                removed++;
            }
        }

        return removed;
    }

    /** True when any set holds the hash of the item's file path. */
    public final boolean containsFilePath(final DescriptionItem item) {
        int hash = item.getFilePath().hashCode();
        for (HashSet set : hashSets) {
            synchronized (set) {
                if (set.contains(hash)) {
                    return true;
                }
            }
        }
        return false;
    }
}
