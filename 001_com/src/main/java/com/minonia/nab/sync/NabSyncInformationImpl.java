package com.minonia.nab.sync;

/**
 * The last contact sync as the NAB sync manager reports it: the summary result (1 success,
 * 2 failure, 3 cancelled, 0 when nothing is known), when it ran, how many contacts the sync
 * mapping holds (itemCount and contactsCount carry the same count, -1 when unknown) and how many
 * contacts are not backed up yet.
 */
public class NabSyncInformationImpl {
    public final int result;
    public final long syncTime;
    public final int itemCount;
    public final int contactsCount;
    public final int pendingContactsCount;

    public NabSyncInformationImpl(int result, long syncTime, int itemCount, int contactsCount,
            int pendingContactsCount) {
        this.result = result;
        this.syncTime = syncTime;
        this.itemCount = itemCount;
        this.contactsCount = contactsCount;
        this.pendingContactsCount = pendingContactsCount;
    }
}
