package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler;

/**
 * Interface for managing messages
 */
public interface MessageManager
{
    /**
     * Hands out the server's messages one at a time, fetching page after page.
     */
    public interface MessageIterator
    {
        /**
         * The next message; throws NoSuchElementException after the last one, and
         * CancellationException once the handler reports a cancel.
         */
        Message nextMessage(CancelHandler cancelHandler) throws MessageException;
    }

}
