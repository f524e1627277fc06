package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.ILoggerListener;

import org.slf4j.Logger;

/**
 * This is just a simple LoggerAdapter to connect the media client library's logger to an
 * SLF4J Logger.
 */
public class AndroidLoggerAdapter implements ILoggerListener {

    /**
     * Messages are passed to SLF4J as the whole log text, with no format arguments.
     */
    private final Logger logger;

    public AndroidLoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    /**
     * Each callback maps to the SLF4J level of the same name.
     */
    @Override
    public void OnDebug(String arg) {
        logger.debug(arg);
    }

    @Override
    public void OnError(String arg) {
        logger.error(arg);
    }

    @Override
    public void OnInfo(String arg) {
        logger.info(arg);
    }

    @Override
    public void OnWarn(String arg) {
        logger.warn(arg);
    }
}
