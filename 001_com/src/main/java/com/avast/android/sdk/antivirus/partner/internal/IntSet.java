/*
 * Contract for a set of primitive ints, walked by its own int iterator.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public interface IntSet {
	void clear();

	void add(int i);

	boolean contains(int i);

	boolean isEmpty();

	IntIterator iterator();

	interface IntIterator {
		boolean hasNext();

		int next();
	}
}
