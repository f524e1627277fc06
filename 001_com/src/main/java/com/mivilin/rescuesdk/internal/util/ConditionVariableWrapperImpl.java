/*
 * Forwards each call to an Android ConditionVariable, which starts closed; block waits until open
 * is called, and blockTimed returns false if the timeout in milliseconds passes first.
 */
package com.mivilin.rescuesdk.internal.util;

import android.os.ConditionVariable;

public class ConditionVariableWrapperImpl implements ConditionVariableWrapper {
    ConditionVariable conditionVariable = new ConditionVariable();

    @Override
    public void block() {
        conditionVariable.block();
    }

    @Override
    public boolean blockTimed(long timeout) {
        return conditionVariable.block(timeout);
    }

    @Override
    public void close() {
        conditionVariable.close();
    }

    @Override
    public void open() {
        conditionVariable.open();
    }
}
