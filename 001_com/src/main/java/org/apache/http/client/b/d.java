/*
 * Extends h with no-argument, URI and String constructors, and every one of them throws a
 * RuntimeException, so construction always fails.
 */
package org.apache.http.client.b;

import java.net.URI;

@Deprecated
public class d
  extends h
{
  public d()
  {
    throw new RuntimeException("Stub!");
  }
  
  public d(URI paramURI)
  {
    throw new RuntimeException("Stub!");
  }
  
  public d(String paramString)
  {
    throw new RuntimeException("Stub!");
  }
}
