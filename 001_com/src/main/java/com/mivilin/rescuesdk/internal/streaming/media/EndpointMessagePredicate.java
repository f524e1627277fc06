/*
 * One class with two unrelated roles over a single target. As an endpoint listener it forwards
 * each message and endpoint to MediaSessionMediatorImpl. As a stream Predicate it asks
 * BestEffortResolutionSelector whether a wrapped format passes its height filter. Only the role
 * that matches the target's runtime type can be used; the other cast throws.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.Predicate;
import com.mivilin.mediaclientlibjava.IEndpointMessageListener;

public final class EndpointMessagePredicate implements Predicate, IEndpointMessageListener
{
    public final Object target;

    public EndpointMessagePredicate(final Object target) {
        this.target = target;
    }

    @Override
    public void OnEndpointMessage(final String message, final String endpoint) {
        MediaSessionMediatorImpl.handleEndpointMessage((MediaSessionMediatorImpl)this.target, message, endpoint);
    }

    @Override
    public boolean test(final Object o) {
        return BestEffortResolutionSelector.passesHeightFilter((BestEffortResolutionSelector)this.target, (BestEffortResolutionSelector.CaptureFormatWithRatio)o);
    }
}
