/*
 * Single-method abstraction for moving the user on from the current screen.
 */
package com.garnenex.registration.auto.navigation;

public interface Navigator {
    void navigate();
}
