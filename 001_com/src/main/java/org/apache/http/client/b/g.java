/*
 * Extends c_2 with no-argument, URI and String constructors, and every one of them throws a
 * RuntimeException, so construction always fails.
 */
package org.apache.http.client.b;

import java.net.URI;

@Deprecated
public class g
  extends c_2
{
  public g()
  {
    throw new RuntimeException("Stub!");
  }
  
  public g(URI paramURI)
  {
    throw new RuntimeException("Stub!");
  }
  
  public g(String paramString)
  {
    throw new RuntimeException("Stub!");
  }
}
