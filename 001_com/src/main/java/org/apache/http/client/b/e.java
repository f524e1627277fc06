/*
 * Extends h with a no-argument constructor and a URI constructor, and both throw a
 * RuntimeException.
 */
package org.apache.http.client.b;

import java.net.URI;

@Deprecated
public class e
  extends h
{
  public e()
  {
    throw new RuntimeException("Stub!");
  }
  
  public e(URI paramURI)
  {
    throw new RuntimeException("Stub!");
  }
}
