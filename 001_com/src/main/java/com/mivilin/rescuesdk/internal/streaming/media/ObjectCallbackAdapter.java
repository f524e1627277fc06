/*
 * Bridges a LazyObjectHolder readiness callback to one of two static handlers, chosen by kind.
 * Kind 0 treats the ready object as a MediaSessionMediator and passes it, with the stored
 * ConditionVariable, to MediaContentStreamer.onMediatorReady. Any other kind treats it as a
 * MediaClientLib and passes it, with the stored follow-up ObjectCallback, to
 * MediaSessionMediatorLifecycleStrategy.onLibReady.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.os.ConditionVariable;

import com.mivilin.mediaclientlibjava.MediaClientLib;

public final class ObjectCallbackAdapter implements LazyObjectHolder.ObjectCallback
{
    public final int kind;
    public final Object target;
    public final Object callback;

    public ObjectCallbackAdapter(final int kind, final Object target, final Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onReady(final Object o) {
        switch (this.kind) {
            case 0: {
                ConditionVariable condition = (ConditionVariable)this.callback;
                MediaSessionMediator mediator = (MediaSessionMediator)o;
                MediaContentStreamer.onMediatorReady((MediaContentStreamer)this.target, condition, mediator);
                break;
            }
            // Every kind except 0 ends up here, so callback must be an ObjectCallback and the
            // ready object a MediaClientLib.
            default: {
                LazyObjectHolder.ObjectCallback objectCallback = (LazyObjectHolder.ObjectCallback)this.callback;
                MediaClientLib lib = (MediaClientLib)o;
                MediaSessionMediatorLifecycleStrategy.onLibReady((MediaSessionMediatorLifecycleStrategy)this.target, objectCallback, lib);
                break;
            }
        }
    }
}
