package com.minonia.mobilecomponents.android.messageminder.io;

/**
 * Factory for file streams.
 *
 */
public interface FileStreamFactory {

}
