/*
 * Holds a value either strongly or through a SoftReference, chosen once at construction. get hides
 * which mode is in use, so callers can either keep an object alive or let the garbage collector
 * reclaim it under memory pressure.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.lang.ref.SoftReference;

public class SmartReference<T> {
    public final ReferenceType type;
    public final SoftReference softRef;
    public final T hardRef;

    public enum ReferenceType {
        REFERENCE_HARD,
        REFERENCE_SOFT;
    }

    /**
     * A null type makes the enum switch throw NullPointerException.
     */
    public SmartReference(T referent, ReferenceType type) {
        this.type = type;
        switch(type) {
            case REFERENCE_HARD:
                hardRef = referent;
                softRef = null;
                break;
            case REFERENCE_SOFT:
                hardRef = null;
                softRef = new SoftReference<>(referent);
                break;
            default:
                throw new IllegalArgumentException("SmartReference inappropriate type");
        }
    }

    /**
     * In soft mode this returns null once the collector has cleared the referent; hard mode
     * returns the stored value, which is null only if null was passed in.
     */
    public final Object get() {
        if (type == ReferenceType.REFERENCE_SOFT) {
            return softRef.get();
        }

        return hardRef;
    }
}
