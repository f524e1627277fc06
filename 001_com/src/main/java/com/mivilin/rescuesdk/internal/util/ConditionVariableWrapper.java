/*
 * Abstracts a condition variable's block, timed block, open and close calls behind an interface.
 */
package com.mivilin.rescuesdk.internal.util;

public interface ConditionVariableWrapper {
    void block();

    boolean blockTimed(long timeout);

    void close();

    void open();
}
