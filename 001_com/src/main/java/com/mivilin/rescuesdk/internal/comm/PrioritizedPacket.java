/*
 * Copies a VPacket's channel id, data, offset and length into a new packet tagged with a priority;
 * instances come only from withHighPriority or withLowPriority. compareTo puts the higher priority
 * first, so a priority-ordered collection yields HIGH_PRIORITY packets before LOW_PRIORITY ones.
 * equals and hashCode extend the superclass versions with the priority.
 */
package com.mivilin.rescuesdk.internal.comm;

/**
 * This class encloses a VPacket and provides a priority for sending.
 * 
 */
public final class PrioritizedPacket extends VPacket implements Comparable<PrioritizedPacket> {

	public static final int LOW_PRIORITY = 0;
	public static final int HIGH_PRIORITY = 1;

	/**
	 * Returns a new PrioritizedPacket with HIGH_PRIORITY.
	 * 
	 * @return the PrioritizedPacket
	 */
	public static PrioritizedPacket withHighPriority(VPacket vPacket) {
		return new PrioritizedPacket(vPacket, HIGH_PRIORITY);
	}

	/**
	 * Returns a new PrioritizedPacket with LOW_PRIORITY.
	 * 
	 * @return the PrioritizedPacket
	 */
	public static PrioritizedPacket withLowPriority(VPacket vPacket) {
		return new PrioritizedPacket(vPacket, LOW_PRIORITY);
	}

	private final int priority;

	private PrioritizedPacket(VPacket vPacket, int priority) {
		super(vPacket.getChannelId(), vPacket.getData(), vPacket.getOffset(), vPacket.getLength());
		this.priority = priority;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The exact class check means a PrioritizedPacket is never equal to a plain VPacket, even
		// with identical fields.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PrioritizedPacket that = (PrioritizedPacket) o;

		return priority == that.priority;
	}

	@Override
	public int compareTo(PrioritizedPacket another) {
		// Reverses the usual order. Example: this is HIGH (1) and another is LOW (0); 0 - 1 = -1,
		// so this sorts first. With only the values 0 and 1, the subtraction cannot overflow.
		return another.priority - priority;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + priority;
		return result;
	}

	public int getPriority() {
		return priority;
	}

	@Override
	public String toString() {
		return "PrioritizedPacket{" +
				"priority=" + priority +
				"} " + super.toString();
	}
}
