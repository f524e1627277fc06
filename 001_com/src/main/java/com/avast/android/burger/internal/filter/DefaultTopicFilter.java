package com.avast.android.burger.internal.filter;

import com.avast.analytics.sender.proto.Event;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

public final class DefaultTopicFilter implements TopicFilter {

    public List<String> filteringRules;

    public final ReentrantReadWriteLock.WriteLock writeLock;

    public final ReentrantReadWriteLock.ReadLock readLock;

    /**
     * filteringRules and rules start out null until something assigns them.
     */
    public List<Rule> rules;

    @Inject
    public DefaultTopicFilter() {
        // Both locks come from one ReentrantReadWriteLock, so holding the write lock excludes
        // readers and other writers.
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.readLock = reentrantReadWriteLock.readLock();
        this.rules = null;
    }

    /**
     * Each rule whose pattern matches the event's type decides in turn, so the last matching rule
     * wins: "-" rules exclude and "+" rules include. An event that no rule matches is included.
     */
    @Override
    public boolean isIncluded(Event event) {
        readLock.lock();
        try {
            boolean included = true;
            if (rules != null) {
                for (Rule rule : rules) {
                    if (rule.matchesTopic(event.type)) {
                        included = rule.type == 2;
                    }
                }
            }
            return included;
        } finally {
            readLock.unlock();
        }
    }
}
