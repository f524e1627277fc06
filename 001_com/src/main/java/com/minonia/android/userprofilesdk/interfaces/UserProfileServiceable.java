/*
 * Marker interface that declares no methods for implementers.
 */
package com.minonia.android.userprofilesdk.interfaces;

public interface UserProfileServiceable {
}
