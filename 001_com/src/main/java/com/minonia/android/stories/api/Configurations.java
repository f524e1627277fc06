/*
 * Declares an interface with no members, separate from the print service type of the same name.
 */
package com.minonia.android.stories.api;

public interface Configurations {
}
