package com.minonia.nab.vox.sync.engine.engineclient;

import java.io.IOException;

/**
 * This class is intended for errors at the connector level.
 * 
 */
public abstract class BCoreException extends IOException {

    /** Error code */
	public int errorCode;

    /** Error detailed code (example: SyncML status code)*/
	public int detailCode;

    /**
     * Creates a core exception instance with a generic code and a message.
     *
     * @param aCode int; the error code meaning
     * @param message String; a custom message
     */
	public BCoreException(int aCode,String message) {
		// This constructor sets detailCode to -1, meaning no detail code. The other constructors
		// leave both codes at 0.
		super(message);
		errorCode=aCode;
		detailCode=-1;
		new String();
	}

    /**
     * Creates a core exception instance without message.
     */
	public BCoreException() {}

    /**
     * Creates a core exception instance with a message.
     *
     * @param message String; a custom message
     */
	public BCoreException(String message) {
		// Both errorCode and detailCode stay 0 here, unlike the coded constructor, which sets
		// detailCode to -1.
		super(message);
	}
}
