/*
 * Runs permission dialogs one at a time. Requests are kept in a FIFO of groups, where each group
 * holds requests that match by isSameRequest, and only the first member of the head group is
 * started. When that member reports it has finished, the head group is removed. The rest of that
 * group are checked again, requeued at the tail if any are still not granted, and the new head is
 * started.
 */
package com.mivilin.rescuesdk.internal.permission;

import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

class DialogRequestQueueImpl implements DialogRequestQueue {

    /**
     * The head set is the group whose dialog is on screen. No locking is done here.
     */
    final Queue<Set<DialogRequest>> queue = new LinkedList<>();

    public DialogRequestQueueImpl() {
    }

    @Override
    public void enqueue(DialogRequest request) {
        // A request that is already granted has reported its result and is never queued.
        if (request.tryGrantImmediately()) {
            return;
        }

        for (Set<DialogRequest> queueItem : queue) {
            // Only one member of each group is compared, since every member of a group matched the
            // first one when it joined.
            if (queueItem.iterator().next().isSameRequest(request)) {
                queueItem.add(request);
                return;
            }
        }

        Set<DialogRequest> newQueueItem = new HashSet<>();
        newQueueItem.add(request);
        // Checked before adding: a dialog starts here only if the queue was empty, otherwise the
        // running head starts the next one when it finishes.
        boolean isFirstRequestInQueue = queue.isEmpty();
        queue.add(newQueueItem);
        if (isFirstRequestInQueue) {
            startNext();
        }
    }

    @Override
    public void onFinished(DialogRequest request) {
        // The whole head group is taken off, and the finished request is taken to be a member of
        // it.
        Set<DialogRequest> removedQueueElement = queue.remove();

        // Grouped members are rechecked, since the shared dialog may have granted what they asked
        // for. Those still not granted are queued again as one group.
        Set<DialogRequest> notGranted = new HashSet<>();
        Stream.of(removedQueueElement).filter(it -> isDifferentRequest(request, it)).filter(it -> !it.tryGrantImmediately()).forEach(notGranted::add);
        // A group whose members are now all granted is dropped. For example, a head of three where
        // one finished and one is now granted requeues only the third.
        if (!notGranted.isEmpty()) {
            queue.add(notGranted);
        }

        startNext();
    }

    private static boolean isDifferentRequest(DialogRequest request, DialogRequest other) {
        // Compares identity, not isSameRequest, so only the finished object itself is left out of
        // the recheck.
        return other != request;
    }

    private void startNext() {
        if (!queue.isEmpty()) {
            // Only the first member of the head group is started; the others wait in their set.
            queue.peek().iterator().next().start();
        }
    }
}
