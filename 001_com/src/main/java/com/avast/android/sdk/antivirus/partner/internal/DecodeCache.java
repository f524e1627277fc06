package com.avast.android.sdk.antivirus.partner.internal;

import java.util.HashMap;

/**
 * Counts of heuristic submits per submit id and entry value, kept by a decoder; users update the
 * counts under {@link #lock}.
 */
public final class DecodeCache {
    public final Object lock = new Object();
    public final HashMap<String, Integer> counts = new HashMap<>();
}
