/*
 * A final class with two static overloads that take a c_2 parameter object plus either a b_2 or an
 * int. Both throw a RuntimeException.
 */
package org.apache.http.conn.a;

@Deprecated
public final class a_2
{
  public static void a(org.apache.http.params.c_2 paramc_2, b_2 paramb_2)
  {
    throw new RuntimeException("Stub!");
  }
  
  public static void a(org.apache.http.params.c_2 paramc_2, int paramInt)
  {
    throw new RuntimeException("Stub!");
  }
}
