/*
 * Extends h with a no-argument constructor and a URI constructor, and both throw a
 * RuntimeException.
 */
package org.apache.http.client.b;

import java.net.URI;

@Deprecated
public class b_2
  extends h
{
  public b_2()
  {
    throw new RuntimeException("Stub!");
  }
  
  public b_2(URI paramURI)
  {
    throw new RuntimeException("Stub!");
  }
}
