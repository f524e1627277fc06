package com.mivilin.rescuesdk.internal.streaming;

import android.view.KeyEvent;

/**
 * Input sink for remote control. A pointer call carries its gesture's down time, the event time
 * and an action code.
 */
public interface EventInjector {

    /**
     * Sets the cursor position
     *
     * @param x x coordinate of the position
     * @param y y coordinate of the position
     */
    void setCursorPosition(int x, int y);

    /**
     * Injects a key event
     *
     * @param event The key event to inject
     */
    void injectKey(KeyEvent event);

    /**
     * Injects a pointer action
     *
     * @param downTime The down time
     * @param eventTime The event time
     * @param action The action type
     * @param x x coordinate of the pointer
     * @param y y coordinate of the pointer
     */
    void injectPointer(long downTime, long eventTime, int action, int x, int y);
}
