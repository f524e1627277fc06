package com.mivilin.mediaclientlibjava;

/**
 * Receives the log lines of the media library.
 */
public interface ILoggerListener {

    void OnDebug(String message);

    void OnInfo(String message);

    void OnWarn(String message);

    void OnError(String message);
}
