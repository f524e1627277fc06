package com.minonia.android.networkmanager.transport.utils;


/**
 * Something that can be paused and resumed.
 */
public interface Pauseable {

    public interface Callback
    {
        /**
         * Reports which id changed its pause state and whether it is now paused.
         */
        void onPauseChanged(int id, boolean paused);
    }
}
