/*
 * Holds a single final reference to a ZaltaRoFragment, set once by the constructor.
 */
package support.holder;

import app.zaltaro.ZaltaRoFragment;

public final class SourceHolder {
    public final ZaltaRoFragment source;

    public SourceHolder(ZaltaRoFragment source) {
        this.source = source;
    }
}
