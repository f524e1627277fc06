/*
 * Operations a device-side message store offers: two cursor queries over local messages, reading a
 * cursor row into a Message, and adding, updating and cleaning up messages. Every method except
 * the two cursor queries declares MessageException. Attachment checks, id lookups, both queries
 * and addMessageOfSubtype take a MessageType.Subtype. AbstractClientMessageStore implements the
 * two attachment checks and leaves the rest to its subclasses.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.database.Cursor;

import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Message;

import java.util.List;

public interface ClientMessageStore {
    void cleanUp() throws MessageException;

    String addMessage(Message message) throws MessageException;

    String addMessageOfSubtype(Message message, MessageType.Subtype subtype) throws MessageException;

    List<String> getMessageIds(Message message, MessageType messageType, MessageType.Subtype subtype, long number) throws MessageException;

    boolean hasAttachmentContent(Attachment attachment, Message message, MessageType.Subtype subtype) throws MessageException;

    boolean isAttachmentSupported(Attachment attachment, Message message, MessageType.Subtype subtype) throws MessageException;

    Cursor queryMessages(String selection, MessageType.Subtype subtype);

    Cursor queryMessagesForSync(boolean flag, MessageType.Subtype subtype);

    Message readMessage(Cursor cursor, MessageType.Subtype subtype) throws MessageException;

    Message updateMessage(Message message) throws MessageException;
}
