/*
 * Blocking priority queue that keeps insertion order among elements of equal priority. Each
 * element is wrapped in a FIFOEntry stamped with a sequence number, and the wrapped entries live
 * in a PriorityBlockingQueue. Public methods wrap on the way in and unwrap on the way out. The
 * smallest element by compareTo is taken first.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class OrderedPriorityBlockingQueue<E extends Comparable<E>> extends AbstractQueue<E> {

    public static class FIFOEntry<E extends Comparable<? super E>>
            implements Comparable<FIFOEntry<E>> {

        /**
         * Shared by every queue instance, so sequence numbers are unique across all queues rather
         * than per queue.
         */
        static final AtomicLong sequenceCounter = new AtomicLong(0);
        final E value;
        final long sequence;

        public FIFOEntry(E x) {
            value = x;
            sequence = sequenceCounter.getAndIncrement();
        }

        @Override
        public int compareTo(FIFOEntry<E> o) {
            int res = value.compareTo(o.value);
            // Ties on value fall back to sequence, so the older entry sorts first; for example,
            // two equal-priority entries stamped 0 and 1 come out 0 and then 1. An entry holding
            // the very same object reference compares equal.
            if (res == 0 && o.value != value)
                res = (sequence < o.sequence ? -1 : 1);
            return res;
        }

        public E getValue() {
            return value;
        }
    }

    private PriorityBlockingQueue<FIFOEntry<E>> queue;

    public OrderedPriorityBlockingQueue() {
        queue = new PriorityBlockingQueue<>();
    }

    /**
     * Null entries, as from an empty poll or a timed-out wait, come back as null.
     */
    private E unwrap(FIFOEntry<E> entry) {
        return entry != null ? entry.getValue() : null;
    }

    public boolean offer(E e) {
        return queue.offer(new FIFOEntry<>(e));
    }

    public E peek() {
        return unwrap(queue.peek());
    }

    public E poll() {
        return unwrap(queue.poll());
    }

    public E pollWithTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        return unwrap(queue.poll(timeout, unit));
    }

    @Override
    public Iterator<E> iterator() {

        // Iteration follows the underlying heap's internal layout, not priority order.
        final Iterator<FIFOEntry<E>> iterator = queue.iterator();

        return new Iterator<E>() {
            @Override
            public E next() {
                return iterator.next().getValue();
            }
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }
            @Override
            public void remove() {
                iterator.remove();
            }
        };
    }

    public E takeHead() throws InterruptedException {
        // Blocks until an element is available.
        return unwrap(queue.take());
    }

    public int size() {
        return queue.size();
    }
}
