/*
 * Lazily builds a selection map from loadItems with every item selected, and caches it until
 * setSelection replaces it. Both methods synchronize on the instance.
 */
package com.garnenex.storage.manager.junkcleaner.state;

import java.util.HashMap;
import java.util.List;

abstract public class SelectionSource<T> implements ItemSelection<T> {
    private volatile HashMap<T, Boolean> selection;

    @Override
    public synchronized void setSelection(HashMap<T, Boolean> selection) {
        this.selection = selection;
    }

    @Override
    public synchronized HashMap<T, Boolean> getSelection() {
        // Setting null makes the next read reload the items and select all of them again.
        if (selection == null) {
            List<T> items = loadItems();
            selection = new HashMap<>(items.size());
            for (T item : items) {
                selection.put(item, true);
            }
        }
        return selection;
    }

    abstract protected List<T> loadItems();
}
