/*
 * Identity-based set that holds only weak references, so members can still be garbage collected.
 * Dead references are pruned lazily by add, remove, isEmpty and iteration. Membership is tested
 * with == rather than equals, and nothing here is synchronized.
 */
package com.mivilin.rescuesdk.internal.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WeakSet<T> implements Iterable<T> {

	/**
	 * hasNext prefetches the next live element into next and moves index past it, removing cleared
	 * references in place so index stays valid. next() only hands out the prefetched value, so it
	 * must follow hasNext, otherwise it returns null.
	 */
	public class WeakSetIterator implements Iterator<T> {

		private T next;
		private int index;

		@Override
		public boolean hasNext() {

			// check next element if possible
			while (next == null && index < references.size()) {
				next = references.get(index).get();

				if (next == null) {
					// check failed, remove old reference
					references.remove(index);
				} else {
					++index;
				}
			}

			return (next != null);
		}

		@Override
		public T next() {

			T toReturn = next;
			next = null;

			return toReturn;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	ArrayList<WeakReference<T>> references = new ArrayList<>();

	/**
	 * Returns false if the same instance is already present.
	 */
	public boolean add(T object) {

		// check if the object is present, remove broken references if possible
		boolean found = false;
		Iterator<WeakReference<T>> it = references.iterator();
		while (it.hasNext()) {
			T o = it.next().get();
			if (o == object) {
				found = true;
				break;
			} else if (o == null) {
				it.remove();
			}
		}
		if (found) {
			return false;
		}

		references.add(new WeakReference<>(object));

		return true;
	}

	public void clear() {
		references.clear();
	}

	public boolean isEmpty() {

		Iterator<WeakReference<T>> it = references.iterator();
		while (it.hasNext()) {
			T o = it.next().get();
			if (o != null) {
				return false;
			} else {
				it.remove();
			}
		}

		return true;
	}


	@Override
	public Iterator<T> iterator() {
		return new WeakSetIterator();
	}

	public boolean remove(T object) {

		// check if the object is present and also clear any broken references
		Iterator<WeakReference<T>> it = references.iterator();
		while (it.hasNext()) {
			T o = it.next().get();
			if (o == object) {
				it.remove();
				return true;
			} else if (o == null) {
				it.remove();
			}
		}

		return false;
	}

}
