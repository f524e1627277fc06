package com.avast.android.sdk.antivirus.partner.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

import lombok.SneakyThrows;

/**
 * Compare-driven pausable queue.
 * Queues share one semaphore of permits, a paused queue keeps its items but holds no permits.
 */
public class PausableQueue<E> {

  public final Comparators.SortComparator comparator;
  public final Semaphore drainLock;
  public final Semaphore available;

  public final HashMap<String, BlockingQueue<E>> queues;
  /**
   * True means running and false means paused. Every newly created key starts as true.
   */
  public final HashMap<String, Boolean> paused;

  public PausableQueue() {
    this.queues = new HashMap<>();
    this.paused = new HashMap<>();
    this.comparator = FileSnapshot.MARKER;
    this.available = new Semaphore(0); //zero tickets at very beginning
    this.drainLock = new Semaphore(1); //one ticket under dispute
  }

  /**
   * The size is read under the lock, but the permits are taken back outside it, so offer() and
   * take() can go on while this waits. acquireUninterruptibly(size) blocks until that many permits
   * are free.
   */
  public final void pause(final String key) {
    int size;
    synchronized (this.queues) {
      BlockingQueue<E> queue = this.queues.get(key);
      if (null == queue) {
        queue = new LinkedBlockingQueue<>();
        this.queues.put(key, queue);
        this.paused.put(key, true);
      }

      CoreLog.log.b("Going to pause queue %s", key);

      size = queue.size();
      // put() returns the previous value. A previous false means the queue was already paused, so
      // nothing is drained twice.
      boolean wasPaused = !this.paused.put(key, false);
      if (wasPaused) {
        CoreLog.log.b("Queue %s already paused", key);
        return;
      }
    } //locked

    if (size > 0) {

      CoreLog.log.b("Going to drain %d permits due to pausing of %s", size, key);

      //Takers that found nothing wait on this lock until the drain is done
      this.drainLock.acquireUninterruptibly();

      //Take back the permits posted for the queued items
      this.available.acquireUninterruptibly(size);

      this.drainLock.release();
    }

    CoreLog.log.b("Queue %s paused", key);
  }

  public final boolean offer(final FileSnapshot element, final String key) {
    synchronized (this.queues) {
      BlockingQueue<E> queue = this.queues.get(key);
      if (null == queue) {
        queue = new LinkedBlockingQueue<>();
        this.queues.put(key, queue);
        this.paused.put(key, true);
      }
      boolean result = queue.offer((E) element);

      // We should post permit only
      // in case when message is inserted to non paused queue.
      // Paused queue gets permits for its messages when resumed.
      if (result && paused.get(key)) {
        this.available.release(); //wake one taker
      }

      return result;
    } // synchronized
  }

  //returns one message from one queue
  //Peek everywhere first, then poll and return
  public final Object pollHead() {
    // Caller must hold the lock on queues, as take() does. Returns the greatest element by the
    // comparator across every running queue, or null when all running queues are empty.
    E head = null;

    for (Map.Entry<String, BlockingQueue<E>> pair : this.queues.entrySet()) {
      BlockingQueue<E> candidate = pair.getValue();
      E el = this.paused.get(pair.getKey()) ? candidate.peek() : null;

      if (el == null) {
        continue;
      }

      if (head == null) {
        // Take any non null as a default
        head = el;
        continue;
      }

      // If selected head compares lower than current element,
      // take the element as head and continue
      if (this.comparator.compare(head, el) < 0) {
        head = el;
      }
    }

    //Poll in different loop because uses peek on location
    for (Map.Entry<String, BlockingQueue<E>> pair : this.queues.entrySet()) {
      BlockingQueue<E> candidate = pair.getValue();
      boolean empty = (!this.paused.get(pair.getKey()) || candidate.peek() == null);
      if (empty) {
        continue;
      }

      //this is it
      if (this.comparator.compare(head, candidate.peek()) == 0) {
        // Removes from the first queue whose head compares equal. Ties are broken by map iteration
        // order.
        candidate.poll();
        break;
      }
    }

    return head;
  }

  public final void resume(final String key) {
    synchronized (this.queues) {
      BlockingQueue<E> queue = this.queues.get(key);
      if (null == queue) {
        queue = new LinkedBlockingQueue<>();
        this.queues.put(key, queue);
        this.paused.put(key, true);
      }

      CoreLog.log.b("Going to resume queue %s", key);

      // Permits are posted only on a paused-to-running change with items waiting. Pausing,
      // offering 3 items and then resuming posts 3, while resuming a running queue posts none.
      boolean wasPaused = !this.paused.put(key, true);
      if (wasPaused && queue.size() > 0) {
        int size = queue.size();

        CoreLog.log.b("Going to post %d permits due to resuming of %s", size, key);

        this.available.release(size); //by number of queued tasks
      }

      CoreLog.log.b("Queue %s resumed", key);
    }
  }

  /**
   * Blocks until a permit is free. An InterruptedException escapes unchecked.
   */
  @SneakyThrows
  public final Object take() {
    Object element = null;

    while (element == null) {

      try {
        this.available.acquire();

        // lock only when your item is removed from head
        synchronized (this.queues) {
          try {
            element = pollHead();
          } catch (Exception ex) {
            //ignored, retried on next loop
          }
        }
      } finally {
        // A permit that found no element is returned so it is not lost. The taker then waits until
        // any pause() drain has finished.
        if (element == null) {
          // Release permit and wait for drain.
          this.available.release(
              1);

          // Wait on draining permits.
          this.drainLock.acquire();
          this.drainLock.release();

        }
      }
    } //while

    return element;
  }
}
