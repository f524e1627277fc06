/*
 * Looks up the Telephony conversation thread id for one address or for a set of recipients,
 * creating the thread when none exists, using the injected Context.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.annotation.TargetApi;
import android.content.Context;
import android.provider.Telephony;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadIdGenerator {

    public final Context context;

    @Inject
    public ThreadIdGenerator(final Context context) {
        this.context = context;
    }

    @TargetApi(23)
    public long getThreadId(final String address) {
        return Telephony.Threads.getOrCreateThreadId(this.context, address);
    }

    @TargetApi(23)
    public long getThreadIdForRecipients(final Set<String> recipientSet) {
        return Telephony.Threads.getOrCreateThreadId(this.context, recipientSet);
    }

}
