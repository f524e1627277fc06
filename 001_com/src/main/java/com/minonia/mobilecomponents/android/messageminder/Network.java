/*
 * Marker interface with no members; NetworkImpl is its shown implementation.
 */
package com.minonia.mobilecomponents.android.messageminder;

public interface Network {
}
