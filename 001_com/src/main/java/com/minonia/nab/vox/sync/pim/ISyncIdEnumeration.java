package com.minonia.nab.vox.sync.pim;

import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;

import java.util.Enumeration;

/**
 * Same as {@link java.util.Enumeration}, but uses sync ids as enumeration items.
 */
public interface ISyncIdEnumeration extends Enumeration<TSyncId> {
}
