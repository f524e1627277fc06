/*
 * Singleton-scoped injectable that stores the Reachability and MmConfigurable it is built with in
 * public final fields. It declares no methods, so it only carries these two references.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkImpl implements Network {
    public final MmConfigurable configurable;
    public final Reachability reachability;

    @Inject
    public NetworkImpl(Reachability reachability, MmConfigurable configurable) {
        this.reachability = reachability;
        this.configurable = configurable;
    }
}
