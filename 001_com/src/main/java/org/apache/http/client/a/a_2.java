/*
 * Its only constructor passes a null String to the superclass and then throws a RuntimeException,
 * so no instance can be created.
 */
package org.apache.http.client.a;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.a.e;

@Deprecated
public class a_2
  extends e
{
  public a_2(List<? extends Object> paramList, String paramString)
    throws UnsupportedEncodingException
  {
    super((String)null);
    throw new RuntimeException("Stub!");
  }
}
