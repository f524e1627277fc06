package com.mivilin.mediaclientlibjava;

/**
 * Problems of the user experience that a session can be subscribed to, each with a threshold.
 */
public enum UserExperienceEventType {
    VIDEO_FREEZE, LOW_FRAME_RATE, HIGH_PACKET_LOSS, HIGH_LATENCY, LOW_BANDWIDTH
}
