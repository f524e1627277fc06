/*
 * Adapts a two-argument callback, such as one passed to Map.forEach, so that each key/value pair
 * becomes an attribute appended to a shared list through StoreFolder's append helpers. Those
 * helpers skip any pair whose key or value is null or empty.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * Appends each key/value pair it receives to the list; the kind selects the owner class and attribute type.
 */
public final class AttrListConsumer implements BiConsumer {

    public final int kind;
    public final ArrayList list;

    public AttrListConsumer(final ArrayList list, final int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void accept(final Object key, final Object value) {
        // Kinds 0 and 2 append system attributes; kind 1 or any other value appends client
        // attributes. A key or value that is not a String makes the cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                StoreFolder.appendSystemAttribute((String) key, (String) value, list);
                return;
            case 1:
                StoreFolder.appendClientAttribute((String) key, (String) value, list);
                return;
            case 2:
                StoreFolder.appendSystemAttribute((String) key, (String) value, list);
                return;
            default:
                StoreFolder.appendClientAttribute((String) key, (String) value, list);
        }
    }

}
