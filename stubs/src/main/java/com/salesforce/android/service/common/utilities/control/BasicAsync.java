// Stand-in for the Salesforce chat SDK, which no registry serves: an operation that is settled once, by a result, an error or a cancel.
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

public class BasicAsync<T> implements Async<T> {
    /** Cancelled. */
    public boolean c;
    /** The error, once failed. */
    public Throwable b;
    /** Set once a result has been given. */
    public boolean d_3;
    /** Set once settled: a result, an error or a cancel. */
    public boolean e_3;
    public T g;
    public final List<Async.ResultHandler<T>> h = new ArrayList<>();
    public final List<Async.ErrorHandler> i = new ArrayList<>();
    public final List<Async.CompletionHandler> k = new ArrayList<>();

    public static <T> BasicAsync<T> B() {
        return new BasicAsync<>();
    }

    public BasicAsync<T> o(T result) {
        return r_3(result);
    }

    public BasicAsync<T> k(Async.ErrorHandler handler) {
        return d(handler);
    }

    public BasicAsync<T> r(Async.ResultHandler<T> handler) {
        return f(handler);
    }

    /** Gives the result, then ends the operation. A settled operation ignores it. */
    public synchronized BasicAsync<T> r_3(T result) {
        if (e_3) {
            return this;
        }
        g = result;
        d_3 = true;
        for (Async.ResultHandler<T> handler : new ArrayList<>(h)) {
            handler.f(this, result);
        }
        end();
        return this;
    }

    /** Fails the operation. A settled operation ignores it. */
    public synchronized BasicAsync<T> a(Throwable error) {
        if (e_3) {
            return this;
        }
        b = error;
        for (Async.ErrorHandler handler : new ArrayList<>(i)) {
            handler.b(this, error);
        }
        end();
        return this;
    }

    public synchronized void cancel() {
        if (!e_3) {
            c = true;
            end();
        }
    }

    private void end() {
        e_3 = true;
        for (Async.CompletionHandler handler : new ArrayList<>(k)) {
            handler.h(this);
        }
        h.clear();
        i.clear();
        k.clear();
    }

    /** Adds a result handler; it runs at once when the result is already there. */
    public synchronized BasicAsync<T> f(Async.ResultHandler<T> handler) {
        if (!c && b == null) {
            if (d_3) {
                handler.f(this, g);
            } else {
                h.add(handler);
            }
        }
        return this;
    }

    /** Adds an error handler; it runs at once when the operation has failed already. */
    public synchronized BasicAsync<T> d(Async.ErrorHandler handler) {
        if (b != null) {
            handler.b(this, b);
        } else if (!e_3) {
            i.add(handler);
        }
        return this;
    }

    /** Adds a handler for the end, whichever way it came; it runs at once when settled already. */
    public synchronized BasicAsync<T> j(Async.CompletionHandler handler) {
        if (e_3) {
            handler.h(this);
        } else {
            k.add(handler);
        }
        return this;
    }
}
