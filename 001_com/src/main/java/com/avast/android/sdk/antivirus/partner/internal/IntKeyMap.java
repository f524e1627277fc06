package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Simple sparse array mapping ints to objects.
 * <p>
 * This is a shareless implementation (the table is not shared when copied).
 * <p>
 * This implementation is not thread safe.
 */
public class IntKeyMap<E> implements Cloneable
{
	/** Used to signal that a slot in the table has been deleted */
	public static final Object DELETED = new Object();

	/**
	 * Keys must stay sorted in the first size slots for the binary search; values[i] belongs to
	 * keys[i].
	 */
	public int[] keys;
	public Object[] values;
	public int size;

	/**
	 * Set by remove; it means some slots hold DELETED and gc can reclaim them.
	 */
	public boolean gcPending = false;

	public IntKeyMap()
	{
		this(10);
	}

	public IntKeyMap(int initialCapacity)
	{
		values = new Object[initialCapacity];
		keys = new int[initialCapacity];
		size = 0;
	}

	/**
	 * Returns the value associated with the given key.
	 */
	@SuppressWarnings("unchecked")
	public final E get(int key)
	{
		int index = BinaryUtils.binarySearch(size, key, keys);

		// A removed key whose slot has not been compacted yet reads as missing.
		if (index < 0 || values[index] == DELETED)
			return null;
		else
			return (E) values[index];
	}


	/**
	 * Stores the given value with the given key.
	 */
	public final void put(int key, Object value)
	{
		int index = BinaryUtils.binarySearch(size, key, keys);

		if (index >= 0)
		{
			values[index] = value;
		}
		else
		{
			// ~index turns a miss into the insertion point.
			index = ~index;

			// The new key falls between the neighbours of this deleted slot, so it can be reused
			// in place without breaking sort order.
			if (index < size && values[index] == DELETED)
			{
				keys[index] = key;
				values[index] = value;
				return;
			}

			// Compacting first may free enough room to avoid growing the arrays.
			if (gcPending && size >= keys.length)
			{
				gc();

				// Search again because indices may have changed.
				index = ~BinaryUtils.binarySearch(size, key, keys);
			}

			// Grows by 10 and copies around index, leaving a free slot there for the new entry.
			if (size >= keys.length)
			{
				int increment = 10;

				int[] nkeys = new int[keys.length + increment];
				Object[] nvalues = new Object[values.length + increment];

				System.arraycopy(keys, 0, nkeys, 0, index);
				System.arraycopy(keys, index, nkeys, index + 1, keys.length - index);

				System.arraycopy(values, 0, nvalues, 0, index);
				System.arraycopy(values, index, nvalues, index + 1, values.length - index);

				keys = nkeys;
				values = nvalues;
			}
			else if (size - index != 0)
			{
				System.arraycopy(keys, index, keys, index + 1, size - index);
				System.arraycopy(values, index, values, index + 1, size - index);
			}

			keys[index] = key;
			values[index] = value;
			size = size + 1;
		}
	}

	@Override
	public final Object clone()
	{
		@SuppressWarnings("unchecked")
		IntKeyMap<E> clone = null;

		try
		{
			clone = (IntKeyMap<E>) super.clone();
			// The arrays are copied so the two maps do not share tables, but the value objects are
			// shared.
			clone.keys = keys.clone();
			clone.values = values.clone();
		}
		catch (CloneNotSupportedException ignored)
		{
			//Assuming clonable.
		}

		return clone;
	}

	/**
	 * Compacts the table by dropping deleted slots.
	 */
	public final void gc()
	{
		int n = size;
		int o = 0;
		int[] keys = this.keys;
		Object[] values = this.values;

		// Moves live entries down over deleted ones in order, and nulls vacated value slots so
		// they stop holding objects.
		for (int i = 0; i < n; i++)
		{
			Object val = values[i];

			if (val != DELETED)
			{
				if (i != o)
				{
					keys[o] = keys[i];
					values[o] = val;
					values[i] = null;
				}

				o++;
			}
		}

		gcPending = false;
		size = o;
	}

	/**
	 * Removes the mapping from the specified key, if there was any.
	 */
	public final void remove(int key)
	{
		int index = BinaryUtils.binarySearch(size, key, keys);

		if (index >= 0 && values[index] != DELETED)
		{
			// Marked rather than removed so nothing shifts; put may reuse the slot and gc drops
			// it.
			values[index] = DELETED;
			gcPending = true;
		}
	}

	@Override
	public final String toString()
	{
		if (gcPending)
		{
			gc();
		}

		if (size <= 0)
		{
			return "{}";
		}

		StringBuilder buf = new StringBuilder(size * 28);
		buf.append('{');
		for (int i = 0; i < size; i++)
		{
			if (i > 0)
			{
				buf.append(", ");
			}

			if (gcPending)
			{
				gc();
			}
			int key = keys[i];

			buf.append(key);
			buf.append('=');

			if (gcPending)
			{
				gc();
			}
			Object value = values[i];

			// A map holding itself prints a placeholder to avoid endless recursion.
			if (value != this)
				buf.append(value);
			else
				buf.append("(this Map)");
		}
		buf.append('}');
		return buf.toString();
	}
}
