/*
 * Contract for filling in the dependencies of a home activity instance.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.home.TMobileHomeActivity;

public interface HomeInjector {
    void inject(TMobileHomeActivity target);
}
