package com.minonia.mobilecomponents.android.messageminder;

/**
 * Interface for managing messages
 */
public interface MessageManager
{
    /**
     * Declares no members, so code holding this type can call nothing on it.
     */
    public interface MessageIterator
    {

    }

}
