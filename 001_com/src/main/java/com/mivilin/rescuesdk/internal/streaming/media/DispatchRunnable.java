/*
 * Runnable that calls one of three static handlers, chosen by kind. Kind 0 hands the callback to
 * LazyObjectHolderImpl.deliverTo, kind 1 hands it to MediaClientLibLifecycleStrategy.deliverLibTo,
 * and any other kind passes a String to MediaSessionNetwork.handleMessage. Both target and
 * argument are cast to the types that kind requires.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public final class DispatchRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LazyObjectHolderImpl.deliverTo((LazyObjectHolderImpl)this.target, (LazyObjectHolder.ObjectCallback)this.argument);
                break;
            }
            case 1: {
                MediaClientLibLifecycleStrategy.deliverLibTo((MediaClientLibLifecycleStrategy)this.target, (LazyObjectHolder.ObjectCallback)this.argument);
                break;
            }

            // Every kind other than 0 and 1 ends up here, so target must be a MediaSessionNetwork
            // and argument a String.
            default: {
                MediaSessionNetwork.handleMessage((MediaSessionNetwork)this.target, (String)this.argument);
            }
        }
    }
}
