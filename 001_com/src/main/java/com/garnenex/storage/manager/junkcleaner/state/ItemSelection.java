/*
 * Holds a selection map from each item to its selected flag.
 */
package com.garnenex.storage.manager.junkcleaner.state;

import java.util.HashMap;

public interface ItemSelection<T> {
    void setSelection(HashMap<T, Boolean> selection);
    HashMap<T, Boolean> getSelection();
}
