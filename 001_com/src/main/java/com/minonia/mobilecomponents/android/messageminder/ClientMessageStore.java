package com.minonia.mobilecomponents.android.messageminder;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;

/**
 * Interface layer for all messaging data types
 */
public interface ClientMessageStore
{
    /**
     * Query the local store for messages of a particular type
     * @param filteringPredicate filtering expression
     * @param typeOfMessage the concrete type to query for
     */
    Cursor queryMessages( String filteringPredicate, MessageType.Subtype typeOfMessage);

    /**
     * Query the local store for messages of a particular type
     * @param ignoreTemporaryMessages true to ignore temporary messages else false.
     * @param typeOfMessage the concrete type to query for
     */
    Cursor getMessageCursor( boolean ignoreTemporaryMessages, MessageType.Subtype typeOfMessage);

    /**
     * Store a message
     *
     * @param message message to save
     */
    Message storeMessage( final Message message) throws MessageException;

    /**
     * Transform a database cursor entry into a logical message object
     *
     * @param cursor database entry
     * @param typeOfMessage the concrete type of the message we read
     */
    Message readMessage( final Cursor cursor, MessageType.Subtype typeOfMessage) throws MessageException;

    /**
     * Serialize the given message
     */
    String serializeMessage( Message toSerialize) throws MessageException;

    /**
     * Find all matching messages between a given message and a local store.
     */
    ArrayList<Message> findMessages( Message olderThanMessage, MessageType messageType, MessageType.Subtype defaultSelection,
                                     long defaultSelectionArgs) throws MessageException;

    /**
     * Check whether an attachment has locally stored content
     *
     * @param attachment the attachment to check
     * @param parentObject the message the attachment belongs to
     * @param forType designate the type of message
     */
    boolean hasStoredContent( Attachment attachment, Message parentObject, MessageType.Subtype forType)
                                                                                            throws MessageException;


    /**
     * Determine whether a particular attachment has a content token associated with it already
     *
     * @param attachment the attachment to check
     * @param parentObject the message the attachment belongs to
     * @param forType designate the type of message to check for.
     */
    boolean hasContentToken(Attachment attachment, Message parentObject, MessageType.Subtype forType)
                                                                                            throws MessageException;

    /**
     * Get the content associated with the given message
     *
     * @param message the message to get content for
     * @param forType designate the type of message
     */
    String getMessageContent( Message message, MessageType.Subtype forType)
                                                                                            throws MessageException;

    /**
     * Get the number of messages in the store
     */
    int getSubtypeCount( MessageType.Subtype forType);

    /**
     * Force updating the conversation timestamps.
     */
    void updateConversationTimestamps();
}
