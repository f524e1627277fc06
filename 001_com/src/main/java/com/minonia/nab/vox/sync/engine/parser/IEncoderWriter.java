/*
 * Interface for an encoder writer that reports its length as an int.
 */
package com.minonia.nab.vox.sync.engine.parser;

public interface IEncoderWriter {
    int getLength();
}
