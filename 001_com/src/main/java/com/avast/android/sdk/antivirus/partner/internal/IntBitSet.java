/*
 * Integer set that packs members as bits into 32-bit words held in an IntCounter keyed by word
 * index. add and contains split an element into a word key and a bit position. clear only resets
 * the counter's size and the empty flag. BitIterator walks the counter's value slots in order,
 * yielding each word's set bits lowest first.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class IntBitSet implements IntSet {
	public final IntCounter counter = new IntCounter();
	public boolean empty = true;

	@Override
	public final void clear() {
		if (empty) {
			return;
		}
		counter.size = 0;
		empty = true;
	}

	// elements are stored as bits in 32-bit words keyed by element >>> 5
	@Override
	public final void add(int element) {
		empty = false;
		// Example: 70 gives key 70 >>> 5 = 2 and bit 70 & 31 = 6.
		int key = element >>> 5;
		counter.put(key, counter.get(key) | Masks.BIT_MASKS[element & 0x1f]);
	}

	@Override
	public final boolean contains(int element) {
		return (counter.get(element >>> 5) & Masks.BIT_MASKS[element & 0x1f]) != 0;
	}

	@Override
	public final boolean isEmpty() {
		return empty;
	}

	@Override
	public final IntIterator iterator() {
		return new BitIterator();
	}

	public class BitIterator implements IntIterator {
		public int index = 0;
		public int word = 0;

		public BitIterator() {
			if (counter.size > 0) {
				word = counter.values[0];
			}
		}

		@Override
		public final boolean hasNext() {
			if (word == 0) {
				index += 1;
				if (index >= counter.size) {
					return false;
				}
				word = counter.values[index];
			}
			return true;
		}

		@Override
		public final int next() {
			int value = word;
			int j = -1;
			if (value != 0) {
				for (int i = 0; i < 32; i++) {
					if ((value & Masks.BIT_MASKS[i]) != 0) {
						j = i;
						break;
					}
				}
			}
			// Clearing the returned bit makes the word zero after its last bit, which tells
			// hasNext to move to the next slot.
			word &= Masks.CLEAR_MASKS[j & 0x1f];
			// Rebuilds the element from slot key and bit, e.g. key 2 and bit 6 give 70.
			return counter.keys[index] * 32 + j;
		}
	}
}
