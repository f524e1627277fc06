/*
 * Offers a refresh call whose body does nothing when invoked.
 */
package com.garvimex.base.provider;

public final class Refresher {

    public final void refresh() {
    }
}
