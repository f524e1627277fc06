/*
 * A map that routes RCS message subtypes to the stores that write them as ordinary messages: IM
 * goes to the RCS-to-SMS store and FT to the RCS-to-MMS store.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Equivalences extends HashMap<MessageType.Subtype,AbstractClientMessageStore>
{
    @Inject
    public Equivalences(RcsToSmsClientMessageStore smsClientMessageStore,
                        RcsToMmsClientMessageStore mmsClientMessageStore)
    {
        // Only these two keys are filled, so looking up any other subtype returns null.
        put(MessageType.Subtype.IM, smsClientMessageStore);
        put(MessageType.Subtype.FT, mmsClientMessageStore);
    }
}
