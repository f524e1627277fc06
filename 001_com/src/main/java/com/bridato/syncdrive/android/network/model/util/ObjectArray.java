/*
 * Wraps one of an object array, long array, int array or list so it can be printed; callers set
 * one field, through a constructor or, for ints, directly.
 */
package com.bridato.syncdrive.android.network.model.util;

import java.util.Arrays;
import java.util.List;

public class ObjectArray<T> {
    public T[] array;
    public long[] longs;
    public int[] ints;
    public List<T> list;

    public ObjectArray() {
    }

    public ObjectArray(T[] array) {
        this.array = array;
    }

    public ObjectArray(List<T> list) {
        this.list = list;
    }

    public ObjectArray(long[] longs) {
        this.longs = longs;
    }

    /**
     * Checks array, longs, ints, then list, and prints the first one that is non-null; returns
     * null when all four are null.
     */
    @Override
    public String toString() {
        String res = null;
        if (array != null) {
            res = Arrays.toString(array);
        } else if (longs != null) {
            res = Arrays.toString(longs);
        } else if (ints != null) {
            res = Arrays.toString(ints);
        } else if (list != null) {
            res = Arrays.toString(list.toArray());
        }
        return res;
    }
}
