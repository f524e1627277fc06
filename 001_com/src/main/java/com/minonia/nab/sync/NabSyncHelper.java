package com.minonia.nab.sync;

import java.util.concurrent.atomic.AtomicBoolean;

public class NabSyncHelper {

  /**
   * Entry of the asynchronous call to retrieve pending contacts.
   * @param nabSyncManager The object from which the API call must be done.
   * @param contentAuthority The content authority from which the retrieve must be asked.
   * @return The number of pending contacts: -1 if call failed or number of pending contacts.
   */
  public static int retrievePendingContacts(final NabSyncManager nabSyncManager,
      String contentAuthority) {
    // Stays -1 when no result arrives before the 3000 ms wait ends.
    final int[] pendingResults = new int[]{-1};
    final AtomicBoolean pendingFlag = new AtomicBoolean(true);
    NabPendingContactsResult pendingResult = new NabPendingContactsResult() {
      @Override
      public void onResult(int pendingAction) {
        pendingResults[0] = pendingAction;
        synchronized (pendingResults) {
          // The flag is cleared under the same lock the waiter holds while checking it, so a
          // callback that fires before the wait starts is not missed.
          pendingFlag.compareAndSet(true, false);
          pendingResults.notifyAll();
        }
      }
    };

    ((NabAbstractSyncManager)nabSyncManager).retrievePendingContacts(pendingResult, contentAuthority);

    try {
      synchronized (pendingResults) {
        // There is only one wait, so an interrupt or early wakeup returns whatever value is
        // present, possibly still -1.
        if (pendingFlag.get()) {
          // Wait for the result or for the timeout
          pendingResults.wait(3000L);
        }
      }
    } catch (Throwable ignored) {
    }

    return pendingResults[0];
  }
}
