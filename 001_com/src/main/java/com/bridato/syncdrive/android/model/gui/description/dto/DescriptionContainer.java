/*
 * Serializable page of description items with its start and end positions and the overall total;
 * containers are ordered by end alone.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.List;

public class DescriptionContainer<T extends AbstractDescriptionItem>
				implements Serializable, Comparable {

	public int total;
	public List<T> items;
	public int start;
	public int end;

	public DescriptionContainer() {
		System.currentTimeMillis();
	}

	@Override
	public final int compareTo(Object object) {
		// Any non-container argument throws ClassCastException here. A null other or equal ends
		// give 0, so pages ending at 19 compare equal whatever their start; end 40 against end 20
		// gives 1.
		DescriptionContainer<T> other = (DescriptionContainer<T>) object;
		if (other != null && end != other.end) {
			return end > other.end ? 1 : -1;
		}
		return 0;
	}

	/**
	 * @return A string rpresentation of the object.
	 */
	@Override
	public final String toString() {
		if (items != null) {
			StringBuilder sb = new StringBuilder("[start, end, total]: count {[");
			sb.append(start);
			sb.append(", ");
			sb.append(end);
			sb.append(", ");
			sb.append(total);
			sb.append("]: ");
			sb.append(items.size());
			sb.append("}, needsReload: ");
			sb.append(false);
			return sb.toString();
		} else {
			return super.toString();
		}
	}
}
