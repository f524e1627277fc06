package com.mivilin.rescuesdk.internal.eventbus;

/**
 * Runs a bus operation on the main thread: kind 0 posts, kind 1 registers, any other kind
 * unregisters.
 */
public final class OttoPostTask implements Runnable {
  public final int kind;
  public final OttoEventBusAdapter adapter;
  public final Object payload;

  public OttoPostTask(OttoEventBusAdapter adapter, Object payload, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // Any kind other than 0 or 1 unregisters, so an unknown code removes rather than fails.
    switch (this.kind) {
      case 0:
        adapter.runEmitDirect(adapter, payload);
        return;
      case 1:
        adapter.runRegisterDirect(adapter, payload);
        return;
      default:
        adapter.runUnregisterDirect(adapter, payload);
        return;
    }
  }
}
