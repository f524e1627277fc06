/*
 * Empty marker interface for a stories player, with no methods declared.
 */
package com.minonia.android.stories.api;

public interface StoriesPlayer {
}
