package com.minonia.nab.vox.sync.pim.api;

/**
 * This is a simple interface that wraps PIM data.
 *
 */
public interface PIMList {
}
