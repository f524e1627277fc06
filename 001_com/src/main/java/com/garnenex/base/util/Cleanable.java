package com.garnenex.base.util;

/**
 * A store that can wipe what it holds, as on a local deactivation.
 */
public interface Cleanable {
    void clean();
}
