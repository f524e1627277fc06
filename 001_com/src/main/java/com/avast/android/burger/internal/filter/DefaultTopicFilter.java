package com.avast.android.burger.internal.filter;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

public final class DefaultTopicFilter implements TopicFilter {

    public ArrayList topics;

    public final ReentrantReadWriteLock.WriteLock writeLock;

    public final ReentrantReadWriteLock.ReadLock readLock;

    /**
     * topics and filterState start out null until something assigns them.
     */
    public Object filterState;

    @Inject
    public DefaultTopicFilter() {
        // Both locks come from one ReentrantReadWriteLock, so holding the write lock excludes
        // readers and other writers.
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.readLock = reentrantReadWriteLock.readLock();
        this.filterState = null;
    }
}
