/*
 * Adapts an Iterator over ZipFile2 central-directory entries to Enumeration, calling
 * owner.ensureOpen before every hasMoreElements and nextElement so each step first passes the
 * owner's open check; entries come in the iterator's order.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Enumeration;
import java.util.Iterator;

class IteratorEnumeration implements Enumeration<ZipFile2.CentralDirEntry> {
    public final ZipFile2 owner;
    public final Iterator<ZipFile2.CentralDirEntry> iterator;

    public IteratorEnumeration(ZipFile2 owner, Iterator<ZipFile2.CentralDirEntry> iterator) {
        this.owner = owner;
        this.iterator = iterator;
    }

    @Override
    public final boolean hasMoreElements() {
        owner.ensureOpen();
        return iterator.hasNext();
    }

    @Override
    public final ZipFile2.CentralDirEntry nextElement() {
        owner.ensureOpen();
        return iterator.next();
    }
}
