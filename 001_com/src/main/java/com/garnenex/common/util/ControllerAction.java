/*
 * Runs one background load of a value, optionally served first from a ModelCache and then
 * refreshed by a Callable, and passes the outcome to registered callbacks. execute() starts an
 * ActionTask only from PENDING. The task moves the state through VALUE_READY and RESULT_PRODUCED
 * to COMPLETE or FAILED, and hands any cached value to Observers before the Callable runs. The
 * registration methods check the state so that late callers get an immediate answer. After every
 * run or cancellation, reset() clears all callbacks and returns the action to PENDING, so the same
 * action can be executed again.
 */
package com.garnenex.common.util;

import com.garnenex.common.cache.ModelCache;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.Callable;

@SuppressWarnings("WeakerAccess, unused, unchecked")
public class ControllerAction<TResult>
{
    /**
     * Passed to cache.load together with cacheKey to load the cached entry.
     */
    public final Class resultClass;
    /**
     * Volatile because the background task writes the state while the registration methods read it
     * on other threads.
     */
    public volatile State state;
    public String cacheKey;
    public Callable callable;
    /**
     * callbacks receive the final result or failure, observers also receive the cached value
     * early, and cancelCallbacks are completed with null on cancellation.
     */
    public final HashSet callbacks;
    public Object resultValue;
    public Exception failure;
    public final HashSet cancelCallbacks;
    public final HashSet observers;
    /**
     * Holds the running task; the task refers back to this action only through a WeakReference.
     */
    public ParallelAsyncTask asyncTask;
    public ModelCache cache;

    public static <T> ControllerAction<T> create(Class<T> resultClass, Callable<T> callable)
    {
        ControllerAction<T> action = new ControllerAction<>(resultClass);
        action.callable = callable;
        return action;
    }

    public static <T> ControllerAction<T> create(Class<T> resultClass, ModelCache cache, String cacheKey)
    {
        ControllerAction<T> action = new ControllerAction<>(resultClass);
        action.cache = cache;
        action.cacheKey = cacheKey;
        return action;
    }

    public static <T> ControllerAction<T> create(Class<T> resultClass, ModelCache cache, String cacheKey, Callable<T> callable)
    {
        ControllerAction<T> action = new ControllerAction<>(resultClass);
        action.cache = cache;
        action.cacheKey = cacheKey;
        action.callable = callable;
        return action;
    }

    public ControllerAction(Class resultClass)
    {
        this.resultClass = resultClass;
        this.observers = new HashSet<>();
        this.callbacks = new HashSet<>();
        this.cancelCallbacks = new HashSet<>();
        // reset() also sets the initial PENDING state and clears the sets that were just created.
        reset();
    }

    /**
     * VALUE_READY means the cache step has finished, and RESULT_PRODUCED means the Callable has
     * returned; COMPLETE, FAILED and CANCELLED last only until the task calls reset().
     */
    public enum State
    {
        PENDING,
        STARTED,
        VALUE_READY,
        RESULT_PRODUCED,
        COMPLETE,
        FAILED,
        CANCELLED
    }

    public final synchronized void reset()
    {
        callbacks.clear();
        cancelCallbacks.clear();
        observers.clear();
        state = State.PENDING;
        resultValue = null;
        failure = null;
    }

    public ParallelAsyncTask<Void, Void, Void> execute()
    {
        // Only a PENDING action starts a task; in any other state the current task is returned and
        // no second task is started.
        if (state == State.PENDING) {
            asyncTask = new ActionTask(this);
            state = State.STARTED;
            asyncTask.executeInParallel(new Void[0]);
        }
        return asyncTask;
    }

    /**
     * An action that is already cancelled answers at once; a finished action can no longer be
     * cancelled, so the callback is dropped.
     */
    public ControllerAction<TResult> whenCancelled(Callback<Void> callback)
    {
        if (state == State.CANCELLED)
            callback.complete(null);
        else if (state != State.COMPLETE && state != State.FAILED)
            cancelCallbacks.add(callback);
        return this;
    }

    /**
     * Synchronized so that adding to the sets cannot overlap with the task's snapshots, which take
     * the same lock.
     */
    public synchronized ControllerAction<TResult> whenFinished(Callback<TResult> callback)
    {
        if (state == State.COMPLETE)
            callback.complete((TResult)resultValue);
        else if (state == State.FAILED)
            callback.fail(failure);
        else if (state != State.CANCELLED) {
            callbacks.add(callback);
            // An Observer registered in PENDING or STARTED waits for the task's cached-value pass.
            // At VALUE_READY that pass is already over, so the Observer is handed the cached value
            // directly. In later states it receives only the final result.
            if (callback instanceof Observer) {
                if (state == State.PENDING ||
                        state == State.STARTED)
                    observers.add((Observer)callback);
                else if (state == State.VALUE_READY &&
                        resultValue != null &&
                        callable != null)
                    ((Observer)callback).next(resultValue);
            }
        }
        return this;
    }

    public static class ActionTask
            extends ParallelAsyncTask<Void, Void, Void>
    {
        /**
         * Weak, so the task does not keep an otherwise unreferenced action alive; if the action
         * has been collected, the task does nothing.
         */
        public final WeakReference actionRef;

        public ActionTask(ControllerAction action)
        {
            this.actionRef = new WeakReference(action);
        }

        /**
         * Copies the set under the action's lock so the loops that follow run outside the lock,
         * and a callback that registers another callback cannot disturb the iteration.
         */
        private static HashSet snapshot(ControllerAction action, HashSet set)
        {
            synchronized (action) {
                return new HashSet(set);
            }
        }

        @Override
        public final Void doInBackground(Void[] nothing)
        {
            ControllerAction action = (ControllerAction)actionRef.get();
            if (action != null) {
                // With no cache or no key, resultValue stays at the null left by reset().
                if (action.cache != null && action.cacheKey != null)
                    action.resultValue = action.cache.load(action.cacheKey, action.resultClass);
                action.state = State.VALUE_READY;
                // Observers get the cached value early only when a Callable will follow with a
                // fresh value; a cache-only action delivers the cached value only through the
                // final callbacks.
                if (action.resultValue != null &&
                        action.callable != null)
                    for (Observer observer : (HashSet<Observer>)snapshot(action, action.observers))
                        observer.next(action.resultValue);
                synchronized (action) {
                    action.observers.clear();
                }
                Exception callException = null;
                try {
                    if (action.callable != null) {
                        Object result = action.callable.call();
                        // If the Callable returns null, that null replaces any cached value, and
                        // nothing is written back to the cache.
                        action.state = State.RESULT_PRODUCED;
                        action.resultValue = result;
                        if (action.cache != null && action.cacheKey != null && result != null)
                            action.cache.storeAsync(action.cacheKey, result, null);
                    }
                    // Also reached when there is no Callable, so a cache-only action completes
                    // with whatever load returned, which may be null.
                    action.state = State.COMPLETE;
                    for (Callback c : (HashSet<Callback>)snapshot(action, action.callbacks))
                        if (c != null)
                            c.complete(action.resultValue);
                }
                catch (Exception e) {
                    callException = e;
                }
                if (callException != null) {
                    action.failure = callException;
                    action.state = State.FAILED;
                    for (Callback c : (HashSet<Callback>)snapshot(action, action.callbacks))
                        if (c != null)
                            c.fail(action.failure);
                }
                // Returns the action to PENDING and drops every callback, so later whenFinished
                // calls register for the next execute() instead of receiving this result.
                action.reset();
            }
            return null;
        }

        @Override
        public final void onCancelled()
        {
            ControllerAction action = (ControllerAction)actionRef.get();
            if (action != null) {
                // Completes each whenCancelled callback with null; reset() then returns the action
                // to PENDING.
                action.state = State.CANCELLED;
                for (Callback c : (HashSet<Callback>)action.cancelCallbacks)
                    if (c != null)
                        c.complete(null);
                action.reset();
            }
        }
    }
}
