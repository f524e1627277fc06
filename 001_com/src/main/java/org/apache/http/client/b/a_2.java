/*
 * An interface with one abstract, no-argument void method and no state.
 */
package org.apache.http.client.b;

@Deprecated
public abstract interface a_2
{
  public abstract void b();
}
