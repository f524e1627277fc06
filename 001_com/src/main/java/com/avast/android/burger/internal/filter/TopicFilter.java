package com.avast.android.burger.internal.filter;

/**
 * An API for a filter of topics.
 */
public interface TopicFilter {
}
