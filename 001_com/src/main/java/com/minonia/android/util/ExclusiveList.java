/*
 * Singly linked nodes from head; each carries listener, next and removed.
 */
package com.minonia.android.util;

public class ExclusiveList<T> {
    public Item head;

    public class Item {
        public Object listener;
        public Item next;
        public boolean removed;
    }
}
