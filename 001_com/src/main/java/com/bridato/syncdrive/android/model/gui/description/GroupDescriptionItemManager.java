package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.minonia.android.util.Log;

import java.util.Hashtable;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This manager will keep track of the current list of GroupDescriptionItems 
 */
@Singleton
public class GroupDescriptionItemManager {

    public final Hashtable<String, GroupDescriptionItem> items = new Hashtable<>();

    public final Log log;

    @Inject
    public GroupDescriptionItemManager(Log log) {
        this.log = log;
    }
    
    /**
     * Removes all other keys that start with the part of the key before its first underscore.
     */
    public final void removeOtherKeysWithPrefix(String key){
        // A key without an underscore removes nothing. Example: for key "album_7" the prefix is
        // "album", so "album_3" and "albumX" are removed but "album_7" stays.
        int indexOf = key.indexOf('_');
        if(-1 != indexOf) {
            String prefix = key.substring(0, indexOf);
            Iterator<String> iterator = items.keySet().iterator();
            while (iterator.hasNext()) {
                String keyValue = iterator.next();
                if (keyValue.startsWith(prefix) && !keyValue.equals(key)) {
                    // Removal goes through the iterator so that the key set can be changed while
                    // it is being walked.
                    iterator.remove();
                    log.debug("GroupDescriptionItemManager",
                        "removed, keyValue: %s, key: %s", keyValue, key);
                }
            }
        }
    }
}
