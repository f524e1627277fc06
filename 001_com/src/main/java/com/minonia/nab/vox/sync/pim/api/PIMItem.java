package com.minonia.nab.vox.sync.pim.api;

/**
 * This interface represents a generic PIM record.
 *
 */
public interface PIMItem {
//there are no specific functionalities in this version
}
