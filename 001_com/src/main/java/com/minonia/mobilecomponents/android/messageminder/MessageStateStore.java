/*
 * Contract for persisting client and server message id pairs as MessageState values. It covers
 * single and bulk inserts, lookup by server id, a cursor over all rows, a hook for attaching
 * message details, and a full clear.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;

public interface MessageStateStore {

    Cursor queryAll(int i, MessageType.Subtype subtype);

    MessageState findByServerId(String s, MessageType.Subtype subtype);

    void addMessageInfo(MessageState state, Message msg) throws MessageException;

    void insertAll(ArrayList<MessageState> states);

    boolean insert(MessageState messageState);

    /** Deletes every stored pair. */
    void clear() throws MessageException;
}
