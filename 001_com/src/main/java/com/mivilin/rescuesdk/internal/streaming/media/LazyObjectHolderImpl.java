/*
 * Reference-counts an object that is created lazily. The first obtain2 starts creation through the
 * lifecycle strategy, callers arriving during loading are queued, and the last release destroys
 * the object. Every read and write of the count, value, loading flag and queue runs in tasks given
 * to the executor; the creation callback is posted back there as well. If all users release before
 * creation finishes, the new object is destroyed at once instead of being kept.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class LazyObjectHolderImpl<ObjectType> implements LazyObjectHolder<ObjectType> {

    public interface LifecycleStrategy<ObjectType> {

        void create(final ObjectCallback<ObjectType> callback);

        void destroy(final ObjectType value);

    }

    private Executor executor;
    private final LifecycleStrategy<ObjectType> lifecycle;
    private ObjectType value;
    private List<ObjectCallback<ObjectType>> pendingCallbacks = new ArrayList<>();
    /**
     * Counts obtain2 calls not yet matched by release; it grows even while the object is still
     * loading.
     */
    private int refCount;
    private boolean loading;
    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    public LazyObjectHolderImpl(final LifecycleStrategy<ObjectType> lifecycle, Executor executor) {
        this.lifecycle = lifecycle;
        this.executor = executor;
    }

    @Override
    public void obtain2(final ObjectCallback<ObjectType> callback) {
        executor.execute(
            new Runnable() {
                @Override
                public void run() {
                    refCount++;
                    if (value == null) {
                        pendingCallbacks.add(callback);
                        // Keeps to one create in flight. If everyone released and a new obtain2
                        // arrives during loading, that pending create serves it.
                        if (!loading) {
                            loading = true;
                            lifecycle.create(
                                new ObjectCallback<ObjectType>() {
                                    @Override
                                    public void onReady(final ObjectType value) {
                                        executor.execute(
                                            new Runnable() {
                                            @Override
                                            public void run() {
                                                loading = false;
                                                // Example: obtain2(A), obtain2(B), release, release
                                                // before create finishes leaves refCount 0. The new
                                                // object is destroyed, and neither callback runs
                                                // because the queue was already cleared.
                                                if (refCount > 0) {
                                                    LazyObjectHolderImpl.this.value = value;
                                                    for (ObjectCallback<ObjectType> cb : pendingCallbacks) {
                                                        cb.onReady(LazyObjectHolderImpl.this.value);
                                                    }
                                                    pendingCallbacks.clear();
                                                } else {
                                                    lifecycle.destroy(value);
                                                }
                                            }
                                        });
                                    }
                                });
                        }
                    } else {
                        callback.onReady(value);
                    }
                }
            });
    }

    @Override
    public void peek(final ObjectCallback<ObjectType> callback) {
        executor.execute(() -> deliverTo(callback));
    }

    static void deliverTo(LazyObjectHolderImpl holder, ObjectCallback callback) {
        holder.deliverTo(callback);
    }

    private void deliverTo(ObjectCallback<ObjectType> callback) {
        // Delivers nothing while loading or when no user holds the object; in those cases the
        // callback is simply not called.
        if (refCount > 0 && value != null) {
            callback.onReady(value);
        }
    }

    @Override
    public void release() {
        executor.execute(() -> decrementAndRelease());
    }

    private void decrementAndRelease() {

        // An unmatched release is logged and ignored, so the count cannot go negative.
        if (refCount <= 0) {
            logger.warn("release() was called more times than obtain()");
            return;
        }

        refCount--;
        if (refCount == 0) {
            // Callbacks still waiting for a load are dropped once nobody holds the object, so they
            // are not called later.
            pendingCallbacks.clear();
        }
        if (refCount == 0 && value != null) {
            lifecycle.destroy(value);
            value = null;
        }

    }

}
