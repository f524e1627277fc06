/*
 * Immutable message telling the view whether the blocking screen should be visible.
 */
package com.garnenex.forcedupdate.ui.event;

public class ForcedUpdateEvent {
	public final boolean visible;

	public ForcedUpdateEvent(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }

		boolean equals = false;
		if (o instanceof ForcedUpdateEvent) {
			ForcedUpdateEvent event = (ForcedUpdateEvent) o;
			// Equality and hash depend only on the visible flag, so two events with the same flag
			// are interchangeable.
			equals = (visible == event.visible);
		}

		return equals;
	}

	@Override
	public int hashCode() {
		return (visible ? 1 : 0);
	}
}
