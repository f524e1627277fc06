package com.avast.android.burger.internal.filter;

import com.avast.analytics.sender.proto.Event;

/**
 * An API for a filter of topics.
 */
public interface TopicFilter {

    /**
     * Whether the event passes the filter and may be stored.
     */
    boolean isIncluded(Event event);
}
