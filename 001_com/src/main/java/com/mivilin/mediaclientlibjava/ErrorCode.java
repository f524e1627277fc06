package com.mivilin.mediaclientlibjava;

/**
 * Errors that a media session reports.
 */
public enum ErrorCode {
    UNKNOWN, CONNECTION_FAILED, ICE_FAILED, MEDIA_FAILED, SIGNALLING_FAILED
}
