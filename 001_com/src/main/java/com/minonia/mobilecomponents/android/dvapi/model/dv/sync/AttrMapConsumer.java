package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Puts each attribute it receives into the map; the kind selects the owner class and attribute type.
 */
public final class AttrMapConsumer implements Consumer {

    /**
     * 0 selects StoreFolder system attributes, 1 StoreFolder client, 2 FileNode client, and any
     * other value FileNode system. If attribute is not the matching type, the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final HashMap map;

    public AttrMapConsumer(final int kind, final HashMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void accept(final Object attribute) {
        switch (kind) {
            case 0:
                StoreFolder.putSystemAttribute(map, (StoreSystemAttribute) attribute);
                return;
            case 1:
                StoreFolder.putClientAttribute(map, (ClientAttribute) attribute);
                return;
            case 2:
                StoreFolder.putClientAttribute(map, (ClientAttribute) attribute);
                return;
            default:
                StoreFolder.putSystemAttribute(map, (StoreSystemAttribute) attribute);
        }
    }

}
