/*
 * Defines storage for pairs of client and server message ids. It offers lookups by either id,
 * single and bulk inserts, a per-pair delete, a full clear, a raw cursor, and close.
 * MessageStateStoreImpl implements it on SQLite.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.database.Cursor;

import com.bridato.syncdrive.android.network.model.messageminder.Message;

import java.util.ArrayList;
import java.util.List;

public interface MessageStateStore {
    /**
     * In the SQLite implementation, this string is placed directly after NOT IN, so it must be a
     * parenthesised SQL list. A null or empty string returns every pair.
     */
    List<MessageState> findAllExcept(String str);

    boolean insert(MessageState messageState) throws MessageException;

    void insertAll(ArrayList<MessageState> arrayList) throws MessageException;

    MessageState findByClientId(String str) throws MessageException;

    MessageState findByServerId(String str, MessageType.Subtype subtype) throws MessageException;

    Cursor getCursor(int i, MessageType.Subtype subtype);

    void addExtraInfo(MessageState messageState, Message message) throws MessageException;

    void clear() throws MessageException;

    /**
     * Removes the rows whose client and server ids both match the given state, with null ids
     * matched as NULL.
     */
    void delete2(MessageState messageState) throws MessageException;

    void close();
}
