/*
 * Adapts messages for the platform SMS store. updateMessage wraps a message in an RcsMessage with
 * a two-entry attribute list: a message type and an error code. putThreadId later reads the
 * wrapped message's unconverted attributes to put a thread id into the row's ContentValues. Group
 * chats get their id from ThreadIdGenerator using the de-duplicated "allRecipients" set; other
 * chats use the inherited lookup on the text address attribute. updateMessage must therefore wrap
 * the message before putThreadId runs, or putThreadId throws.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.ThreadIdGenerator;
import com.bridato.syncdrive.android.model.util.sync.mm.sms.SmsClientMessageStore;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RcsToSmsClientMessageStore extends SmsClientMessageStore {
    /**
     * Used only for group chats in putThreadId.
     */
    public final ThreadIdGenerator threadIdGenerator;

    /**
     * All dependencies except the generator go unchanged to the SMS parent.
     */
    @Inject
    public RcsToSmsClientMessageStore(Log log, ContentResolver resolver, ApiConfigManager apiConfigManager, UriUtils uriUtils, Provider<ContentValues> contentValuesProvider, RcsFeatureVerifier featureVerifier,
                                      ThreadIdGenerator threadIdGenerator) {
        super(log, resolver, apiConfigManager, uriUtils, contentValuesProvider, featureVerifier);

        this.threadIdGenerator = threadIdGenerator;
    }

    /**
     * Puts the thread id into the given ContentValues. The message must be an RcsMessage, because
     * recipients are read from the wrapped, unconverted attributes; otherwise this throws.
     */
    @Override
    public void putThreadId(Message message, ContentValues cv) throws MessageException {
        log.debug(RcsToSmsClientMessageStore.class.getSimpleName(), "getThreadId");
        Message innerMessage = message;

        if (false == (message instanceof RcsMessage)) {
            throw new MessageException("The original addresses can't be retrieved, the original RCS attribute list is necessary.");
        }

        // The group check uses the wrapped message. Its recipients are split on ";" and collected
        // into a set, so duplicates count once, while an empty attribute becomes a single empty
        // entry. A lookup failure is logged and rethrown wrapped.
        if (RcsClientMessageStore.isGroupMessage(((RcsMessage) message).getWrappedMessage())) {
            try {
                String allRecipients = AbstractClientMessageStore.getAttributeValue(
                        "allRecipients", ((RcsMessage)message).getWrappedAttributes());

                String delimiter = ";";

            Set<String> recipients = new HashSet<>(Arrays.asList(allRecipients.split(
                        delimiter)));


                long threadId = threadIdGenerator.getThreadIdForRecipients(recipients);
                // The group id is stored under the text-message thread id column name.
                String name = SamsungRcsTextMessage.threadId.columnName;

                cv.put(name, threadId);
                return;

            } catch (MessageException ex) {
                log.error(RcsToSmsClientMessageStore.class.getSimpleName(), "This message is old and don't have enough information to generate correctly the threadId.", ex);
                throw new MessageException(
                        "There was a problem generating the thread Id.", ex);
            }
        }

        // Runs for messages that are not group messages, and always reads the
        // text address attribute.
        long threadId = this.getThreadId(AbstractClientMessageStore.getAttributeValue(SamsungRcsTextMessage.address.name,
                ((RcsMessage)innerMessage).getWrappedAttributes()).split(";"));
        // The one-to-one id is stored under the literal key "thread_id". Lookup failures on this
        // path propagate without wrapping.
        cv.put("thread_id", threadId);
    }

    /**
     * Wraps the message and adds the message box type and an error code attribute.
     *
     * @param message the original message
     */
    @Override
    public Message updateMessage(Message message) {
        // The wrapper's attributes are only the two entries built here; unlike the MMS path, no
        // defaults are padded in.
        Message broadcastMessage = new RcsMessage(message);
        List<Attribute> rcsAttributeList = new ArrayList<>();

        // The direction check ignores case, so a direction of "out" gives 2. Any other direction,
        // null included, gives 1.
        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            rcsAttributeList.add(new Attribute(typeAttribute.name, String.valueOf(2)));
        } else {
            rcsAttributeList.add(new Attribute(typeAttribute.name, String.valueOf(1)));
        }

        // The error code is stored as the string "-1".
        rcsAttributeList.add(new Attribute(errorCodeAttribute.name, String.valueOf(-1)));


        ((RcsMessage) broadcastMessage).setAttributes(rcsAttributeList);

      return broadcastMessage;
    }
}
