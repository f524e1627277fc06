/*
 * Declares an empty public interface with no members to implement.
 */
package com.minonia.mobilecomponents.android.common.backgroundtask

public interface BackgroundTaskProvidable
