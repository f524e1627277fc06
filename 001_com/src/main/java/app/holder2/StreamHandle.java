/*
 * Immutable wrapper that carries one ZaltaRoFragment reference in a public final field.
 */
package app.holder2;

import app.viewmodel.ZaltaRoFragment;

public final class StreamHandle {
    public final ZaltaRoFragment handle;

    public StreamHandle(ZaltaRoFragment handle) {
        this.handle = handle;
    }
}
