/*
 * Registers every producer bound with AdditionalBareProducers on both the internal and the API
 * event dispatcher as soon as this eager singleton is built.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;

import java.util.Set;

/**
 * Class used to set up additional event producers that start on bare
 */
public class AdditionalBareProducer {
    @Inject
    public AdditionalBareProducer(EventDispatcher internalEventDispatcher, @ApiBus EventDispatcher apiEventDispatcher, @AdditionalBareProducers Set<Producer> producers) {
        // Producers are added here and never removed, so they stay registered for the dispatchers'
        // lifetime.
        for (Producer producer : producers) {
            internalEventDispatcher.add(producer);
            apiEventDispatcher.add(producer);
        }
    }
}
