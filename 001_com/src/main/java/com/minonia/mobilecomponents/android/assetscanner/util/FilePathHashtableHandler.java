/*
 * Tells whether an asset item's URI string is known by looking up its hash code across five hash
 * sets, locking each set while it is read.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.net.Uri;
import android.text.TextUtils;

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;

import java.lang.reflect.Array;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps hash codes of item URI strings in a set of buckets and checks whether an item's URI is known.
 */
@Singleton
public class FilePathHashtableHandler {

    public final HashSet<Integer>[] buckets = (HashSet[])Array.newInstance(new HashSet().getClass(), 5);

    @Inject
    public FilePathHashtableHandler() {

        for (int i = 0; i < buckets.length; i++) {

            buckets[i] = new HashSet<>();

        }
    }

    /**
     * Recursive search from currentBucket upward, with each bucket's lock held while later ones
     * are checked: a hash only in bucket 3 is found after checking 0 to 3; an index of 5 or more
     * gives false.
     */
    public final boolean containsHash(final int hash,final int currentBucket) {
        if (currentBucket >= buckets.length) {
            return false;
        }

        synchronized (buckets[currentBucket]) {
            if (buckets[currentBucket].contains(Integer.valueOf(hash))) {
                return true;
            } else {
                return containsHash(hash, currentBucket + 1);
            }
        }

    }

    /**
     * Matches by hash code only; a null or empty URI gives false.
     */
    public final boolean containsPath(AssetFolderItem item) {

        String itemHash = null;
        Uri uri = item.uri;
        if(uri !=null && !TextUtils.isEmpty(uri.toString())){
            itemHash = item.uri.toString();
        }

        if (itemHash != null) {
            return containsHash(itemHash.hashCode(), 0);
        }
        return false;
    }
}
