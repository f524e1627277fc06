/*
 * Subclasses the standard object input stream through its protected no-argument constructor. It
 * adds closeQuietly, which swallows any IOException from close, and a finalizer that closes the
 * stream before finalizing.
 */
package com.minonia.mobilecomponents.android.assetscanner.io;

import java.io.IOException;

public class ObjectInputStream extends java.io.ObjectInputStream {

  protected ObjectInputStream() throws IOException {
    super();
  }

  public void closeQuietly() {
    try {
      super.close();
    } catch (IOException e) {
      // do nothing
    }
  }

  @Override
  public void close() throws IOException {
    super.close();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      super.close();
    } catch (IOException e) {
    }
    super.finalize();
  }
}
