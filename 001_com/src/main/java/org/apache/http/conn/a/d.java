/*
 * Holds two public constants that are both null, and a static method taking a parameter object and
 * an InetAddress that throws a RuntimeException.
 */
package org.apache.http.conn.a;

import java.net.InetAddress;

import org.apache.http.f;

@Deprecated
public class d
{
  public static final f a = null;
  public static final org.apache.http.conn.b.a_2 b = null;
  
  public static void a(org.apache.http.params.c_2 paramc_2, InetAddress paramInetAddress)
  {
    throw new RuntimeException("Stub!");
  }
}
