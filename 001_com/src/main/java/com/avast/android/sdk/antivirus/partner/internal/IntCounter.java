/*
 * Counts per int key using two parallel arrays, kept sorted by key over the first size slots and
 * searched by binary search; a missing key reads as 0.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class IntCounter
{
	public int[] keys;
	public int[] values;
	public int size;

	/**
	 * Capacity 40 rounds up to 52, the first (2^n - 12) value at or above it (n=6), which gives 13
	 * slots per array.
	 */
	public IntCounter()
	{
		/* Round the initial byte size up to the next (2^n - 12) bucket */

		int initial = 40;
		int real = initial;

		for (int i = 4; i < 32; ++i)
		{
			int space = (1 << i) - 12;
			if (initial <= space)
			{
				real = space;
				break;
			}
		}

		keys = new int[real / 4];
		values = new int[real / 4];
		size = 0;
	}

	public final int get(int key)
	{
		int i = BinaryUtils.binarySearch(size, key, keys);
		return i < 0 ? 0 : values[i];
	}

	public final void put(int key, int value)
	{
		int i = BinaryUtils.binarySearch(size, key, keys);
		if (i >= 0)
		{
			values[i] = value;
			return;
		}

		// A negative search result is the complement of the insertion point; later entries shift
		// right to keep the keys in order.
		int index = ~i;

		// When the arrays are full, capacity grows to size+10 slots, rounded the same way: from 13
		// slots, 23*4=92 rounds to 116, which gives 29 slots.
		if (size >= keys.length)
		{
			int n = size + 10;
			int real = n * 4;

			for (int j = 4; j < 32; ++j)
			{
				int space = (1 << j) - 12;
				if (real <= space)
				{
					real = space;
					break;
				}
			}

			int[] nkeys = new int[real / 4];
			int[] nvalues = new int[real / 4];

			System.arraycopy(keys, 0, nkeys, 0, keys.length);
			System.arraycopy(values, 0, nvalues, 0, values.length);

			keys = nkeys;
			values = nvalues;
		}

		if ((size - index) != 0)
		{
			System.arraycopy(keys, index, keys, index + 1, size - index);
			System.arraycopy(values, index, values, index + 1, size - index);
		}

		keys[index] = key;
		values[index] = value;
		size++;
	}

	public final void increment(int key)
	{
		int i = BinaryUtils.binarySearch(size, key, keys);
		if (i < 0)
		{
			put(key, 1);
		}
		else
		{
			// Counts saturate at Integer.MAX_VALUE instead of wrapping.
			if (values[i] < Integer.MAX_VALUE)
			{
				++values[i];
			}
		}
	}
}
