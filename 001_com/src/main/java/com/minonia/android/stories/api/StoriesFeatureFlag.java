package com.minonia.android.stories.api;

/**
 * This class should be used as an interface to access any feature flags related to Stories feature.
 */
public interface StoriesFeatureFlag {

    /** Whether story previews may skip reading the items' display names. */
    boolean isPreviewEnabled();

    /** Whether flashbacks are built from photos only rather than photos and videos. */
    boolean isFilteredCursorEnabled();

    /** Whether a flashback keeps only the items whose file is on the device. */
    boolean isLocalFileCheckEnabled();
}
