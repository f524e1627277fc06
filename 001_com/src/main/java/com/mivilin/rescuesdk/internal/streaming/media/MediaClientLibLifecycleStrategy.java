/*
 * Creates MediaClientLib instances off the caller's thread and releases them on request, serving
 * as the lifecycle for a lazy holder.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaClientLib;

import java.util.concurrent.Executor;

public class MediaClientLibLifecycleStrategy implements LazyObjectHolderImpl.LifecycleStrategy<MediaClientLib> {
  private final Executor executor;
  private final MediaClientLibFactory factory;

  public MediaClientLibLifecycleStrategy(Executor executor, MediaClientLibFactory factory) {
    this.executor = executor;
    this.factory = factory;
  }

  static void deliverLibTo(MediaClientLibLifecycleStrategy strategy, LazyObjectHolder.ObjectCallback callback) {
    strategy.createAndDeliver(callback);
  }

  /**
   * Runs on whichever thread calls it; the callback gets the instance on that same thread.
   */
  private void createAndDeliver(final LazyObjectHolder.ObjectCallback callback) {
    final MediaClientLib object = factory.create();
    callback.onReady(object);
  }

  @Override
  public void create(final LazyObjectHolder.ObjectCallback<MediaClientLib> callback) {
    // create returns at once; the callback fires later on the executor's thread.
    executor.execute(() -> createAndDeliver(callback));
  }

  @Override
  public void destroy(MediaClientLib object) {
    // Unlike create, release runs synchronously on the caller's thread.
    object.release();
  }
}
