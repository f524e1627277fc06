/*
 * Singly linked list that holds each value at most once, comparing values by reference (==), not
 * by equals. add prepends at the head and returns null for a value already present. remove unlinks
 * the first live match and flags its Item as removed, and getFirstUnused returns the newest live
 * Item. After add(a) then add(b), the list runs b then a, and getFirstUnused gives b's Item. No
 * locking is done.
 */
package com.bridato.syncdrive.android.model.util;

public class ExclusiveList<T> {

    public class Item {
        public ExclusiveList<T>.Item next;
        public T value;
        /**
         * Set when the item is unlinked, so a caller still holding this Item can tell it is no
         * longer in the list.
         */
        public boolean removed;

        public Item(ExclusiveList<T>.Item next, T value) {
            this.next = next;
            this.value = value;
            this.removed = false;
        }

    }

    public ExclusiveList<T>.Item head;

    public ExclusiveList<T>.Item getFirstUnused() {
        ExclusiveList<T>.Item i = head;
        while (i != null) {
            if (!i.removed) {
                return i;
            }
            i = i.next;
        }
        return null;
    }

    public boolean remove(T value) {
        ExclusiveList<T>.Item i = head;
        ExclusiveList<T>.Item p = null;
        while (i != null) {
            if ((!i.removed) && i.value == value) {
                i.removed = true;
                if (p != null) {
                    p.next = i.next;
                } else {
                    head = i.next;
                }
                return true;
            }
            p = i;
            i = i.next;
        }
        return false;
    }

    public ExclusiveList<T>.Item add(T value) {
        ExclusiveList<T>.Item i = head;
        while (i != null) {
            if (!(i.removed) && i.value == value) {
               return null;
            }
            i = i.next;
        }
        return (head = new Item(head, value));
    }

}
