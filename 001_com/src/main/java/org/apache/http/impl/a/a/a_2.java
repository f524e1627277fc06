/*
 * Implements org.apache.http.conn.a_2 with a constructor taking two c_2 objects, a finalizer, a
 * getter and two further methods. One of those methods takes a duration as a long amount plus a
 * TimeUnit. The constructor and every method throw a RuntimeException.
 */
package org.apache.http.impl.a.a;

import java.util.concurrent.TimeUnit;

import org.apache.http.params.c_2;

@Deprecated
public class a_2
  implements org.apache.http.conn.a_2
{
  public a_2(c_2 paramc_2, org.apache.http.conn.scheme.c_2 paramc_2_1)
  {
    throw new RuntimeException("Stub!");
  }
  
  protected void finalize()
    throws Throwable
  {
    throw new RuntimeException("Stub!");
  }
  
  public org.apache.http.conn.scheme.c_2 a()
  {
    throw new RuntimeException("Stub!");
  }
  
  public void b()
  {
    throw new RuntimeException("Stub!");
  }
  
  public void a(long paramLong, TimeUnit paramTimeUnit)
  {
    throw new RuntimeException("Stub!");
  }
}
