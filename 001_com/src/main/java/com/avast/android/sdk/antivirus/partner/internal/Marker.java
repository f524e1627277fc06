package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Marks that the engine puts on scan objects; each mark is known by its key number.
 */
public final class Marker {

    private Marker() {
    }

    public static final class MarkerKey {
        public final int id;

        public MarkerKey(int id) {
            this.id = id;
        }
    }
}
