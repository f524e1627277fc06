package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps an RCS subtype to the store that holds its SMS or MMS form: chat (IM) to SMS, file transfer
 * (FT) to MMS. Other subtypes get null.
 */
@Singleton
public class Equivalences extends HashMap<MessageType.Subtype, AbstractClientMessageStore> {
    @Inject
    public Equivalences(RcsToSmsClientMessageStore smsClientMessageStore,
                        RcsToMmsClientMessageStore mmsClientMessageStore) {
        put(MessageType.Subtype.IM, smsClientMessageStore);
        put(MessageType.Subtype.FT, mmsClientMessageStore);
    }
}
