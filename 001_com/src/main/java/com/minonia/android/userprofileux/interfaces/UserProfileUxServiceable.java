/*
 * Marker interface that declares no methods for implementers.
 */
package com.minonia.android.userprofileux.interfaces;

public interface UserProfileUxServiceable {
}
