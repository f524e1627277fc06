/*
 * Maps RCS messages onto the SMS provider's schema. toRcsMessage wraps a message in an RcsMessage
 * with a fixed two-entry attribute list, and addThreadId later needs that wrapper to reach the
 * original message's attributes when it fills in thread_id. toContentValues builds values with the
 * inherited SMS builder and then hands them to the message helper. Group messages get their thread
 * from the platform Threads provider by recipient set; other messages use the inherited address
 * lookup.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.Telephony;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.SamsungRcsTextMessage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * SMS client message store that writes RCS messages as SMS messages.
 */
@Singleton
public class RcsToSmsClientMessageStore extends SmsClientMessageStore {

    /**
     * Within this class only its context is read, as the Context passed to
     * Telephony.Threads.getOrCreateThreadId for group messages.
     */
    public final ThreadIdGenerator threadIdGenerator;
    /**
     * Applied to every ContentValues that toContentValues returns.
     */
    public final RcsMessageHelper messageHelper;

    @Inject
    public RcsToSmsClientMessageStore(Log log,
                                      ContentResolver contentResolver,
                                      MmConfigurable configurable,
                                      UriUtils uriUtils,
                                      Provider<ContentValues> contentValuesProvider,
                                      RcsFeatureVerifier rcsFeatureVerifier,
                                      ThreadIdGenerator threadIdGenerator,
                                      RcsMessageHelper messageHelper) {
        // The feature verifier goes only to the SMS superclass; this class keeps no reference to
        // it.
        super(log, contentResolver, configurable, uriUtils, contentValuesProvider, rcsFeatureVerifier);
        this.threadIdGenerator = threadIdGenerator;
        this.messageHelper = messageHelper;
    }

    @Override
    public final ContentValues toContentValues(Message message) throws MessageException {
        ContentValues content = buildContentValues(message);
        // Runs after the inherited builder, so the helper works on the complete value set.
        messageHelper.applyHiddenSecretMode(content);
        return content;
    }

    @Override
    public final Message toRcsMessage(Message message) {
        RcsMessage rcsMessage = new RcsMessage(message);
        ArrayList<Attribute> list = new ArrayList<>();
        // The comparison ignores case, so "out" also matches; any other direction, including null,
        // takes the else branch and gets "1".
        if ("OUT".equalsIgnoreCase(message.getDirection())) {
            list.add(new Attribute("d", "2"));
        } else {
            list.add(new Attribute("d", "1"));
        }
        list.add(new Attribute("h", "-1"));
        // The wrapper's attribute list holds only these two entries; addThreadId reads addresses
        // from the wrapped original message instead.
        rcsMessage.attributes = list;
        return rcsMessage;
    }

    @Override
    public final void addThreadId(Message message, ContentValues contentValues) throws MessageException {
        LogImpl logImpl = (LogImpl) log;
        logImpl.debug("RcsToSmsClientMessageStore", "getThreadId", new Object[0]);
        // Precondition: the message must be the wrapper produced by toRcsMessage, because
        // addresses come from the original it carries. Any other Message type fails here.
        if (!(message instanceof RcsMessage)) {
            throw new MessageException("The original addresses can't be retrieved, the original RCS attribute list is necessary.");
        }

        Message originalMessage = ((RcsMessage) message).message;

        // See thread_id in Threads provider.
        if (RcsClientMessageStore.isGroupMessage(originalMessage)) {
            try {
                String allRecipients = AbstractClientMessageStore.findAttributeValue("allRecipients", originalMessage.getAttributes());
                // Splitting on ";" into a set drops repeats, so "a;b;a" becomes {a, b}. The
                // platform returns the existing thread for that set or creates one.
                HashSet<String> recipients = new HashSet<>(Arrays.asList(allRecipients.split(";")));
                AttributeDescription threadIdDescription = SamsungRcsTextMessage.threadId;
                contentValues.put("thread_id",
                    Long.valueOf(Telephony.Threads.getOrCreateThreadId(threadIdGenerator.context, recipients)));
                // Returning here keeps the non-group lookup below from overwriting thread_id.
                return;
            } catch (MessageException e) {
                logImpl.error("RcsToSmsClientMessageStore", "This message is old and " +
                    "don't have enough information to generate correctly the threadId.", e);
                // Callers see one error for a failed group lookup, and the original cause is kept.
                throw new MessageException("There was a problem generating the thread Id.", e);
            }
        }

        AttributeDescription threadIdDescription = SamsungRcsTextMessage.threadId;
        // Non-group messages read addresses from the "c" attribute instead. They are split the
        // same way but passed as an array to the inherited lookup, with no duplicate removal.
        String allRecipients = AbstractClientMessageStore.findAttributeValue("c", originalMessage.getAttributes());
        contentValues.put("thread_id", Long.valueOf(getThreadIdForAddresses(allRecipients.split(";"))));
    }
}
