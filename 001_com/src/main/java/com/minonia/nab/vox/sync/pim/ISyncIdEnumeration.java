package com.minonia.nab.vox.sync.pim;

import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;

import com.minonia.nab.vox.sync.pim.api.IFields;

import java.util.Enumeration;
import java.util.List;

/**
 * Same as {@link java.util.Enumeration}, but uses sync ids as enumeration items.
 */
public interface ISyncIdEnumeration extends Enumeration<TSyncId> {

    /** Sets what the enumeration covers before the first element is read. */
    void setEnumerationParams(int syncMode, IFields syncFields, ListIAdditionalPIM additionalPIM, List<Long> resumeContactId);

    /** Releases the cursor behind the enumeration. */
    void close();

    /** The number of ids the enumeration holds. */
    int getCount();
}
