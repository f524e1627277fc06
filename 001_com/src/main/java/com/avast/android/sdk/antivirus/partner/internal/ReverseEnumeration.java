/*
 * Enumerates ZipFile2 central-directory entries backwards through a ListIterator, calling
 * owner.ensureOpen before each hasPrevious or previous. It starts from the iterator's current
 * position, so the iterator must be placed at the list end to cover every entry.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Enumeration;
import java.util.ListIterator;

class ReverseEnumeration implements Enumeration<ZipFile2.CentralDirEntry> {
    public final ZipFile2 owner;
    public final ListIterator<ZipFile2.CentralDirEntry> listIterator;

    public ReverseEnumeration(ZipFile2 owner, ListIterator<ZipFile2.CentralDirEntry> listIterator) {
        this.owner = owner;
        this.listIterator = listIterator;
    }

    @Override
    public final boolean hasMoreElements() {
        owner.ensureOpen();
        return listIterator.hasPrevious();
    }

    @Override
    public final ZipFile2.CentralDirEntry nextElement() {
        owner.ensureOpen();
        return listIterator.previous();
    }
}
