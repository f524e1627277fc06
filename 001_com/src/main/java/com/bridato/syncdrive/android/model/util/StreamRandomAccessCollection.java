package com.bridato.syncdrive.android.model.util;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamRandomAccessCollection {
    /**
     * Entries are weak references, so listed objects can still be garbage-collected. The wildcard
     * allows any referent type.
     */
    @SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
    public List<WeakReference<?>> streams = new ArrayList<>();

    @Inject
    public StreamRandomAccessCollection() {

    }
}
