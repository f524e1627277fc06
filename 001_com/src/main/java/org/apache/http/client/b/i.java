/*
 * Extends org.apache.http.h with a boolean query and a void method that may throw
 * UnsupportedOperationException.
 */
package org.apache.http.client.b;

@Deprecated
public abstract interface i
  extends org.apache.http.h
{
  public abstract boolean d();
  
  public abstract void b()
    throws UnsupportedOperationException;
}
