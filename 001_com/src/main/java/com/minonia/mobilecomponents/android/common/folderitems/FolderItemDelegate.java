package com.minonia.mobilecomponents.android.common.folderitems;

/**
 * Marker interface with no methods, usable purely as a type.
 */
public interface FolderItemDelegate {
}
