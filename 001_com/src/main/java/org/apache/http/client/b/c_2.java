/*
 * An abstract class that extends h, implements org.apache.http.e, and offers a getter, a setter
 * and clone. Its constructor and every method throw a RuntimeException, including clone, despite
 * the checked exception it declares.
 */
package org.apache.http.client.b;

@Deprecated
public abstract class c_2
  extends h
  implements org.apache.http.e
{
  public c_2()
  {
    throw new RuntimeException("Stub!");
  }
  
  public org.apache.http.d a()
  {
    throw new RuntimeException("Stub!");
  }
  
  public void a(org.apache.http.d paramd)
  {
    throw new RuntimeException("Stub!");
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    throw new RuntimeException("Stub!");
  }
}
