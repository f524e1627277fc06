package com.bridato.syncdrive.android.model.application;

/**
 * Single-method contract; each implementer decides what its clear() call discards.
 */
public interface ClearThumbnailCache {
    void clear();
}
