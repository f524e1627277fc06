/*
 * Holds StoryDescriptionItem objects under string keys in one shared map. Both methods lock the
 * map, so callers on different threads can use it without their own locking.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoryDescriptionItemManager {

    public final Map<String, StoryDescriptionItem> items = new HashMap<>();

    @Inject public StoryDescriptionItemManager()
    {
    }

    public void putItem(String key, StoryDescriptionItem item)
    {
        // A null key is dropped without any error, while a null item is stored; a later put with
        // the same key replaces the earlier item.
        if (key != null)
        {
            synchronized (items)
            {
                items.put(key, item);
            }
        }
    }

    public StoryDescriptionItem getItem(String key)
    {
        synchronized (items)
        {
            return items.get(key);
        }
    }
}
