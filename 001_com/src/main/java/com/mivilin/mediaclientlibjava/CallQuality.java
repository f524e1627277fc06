package com.mivilin.mediaclientlibjava;

/**
 * Quality of the call that the media library measures.
 */
public enum CallQuality {
    EXCELLENT, GOOD, FAIR, POOR, BAD
}
