/*
 * A serializable base that keeps a protected string and returns it from a(). On deserialization,
 * readResolve replaces the object that was read with whatever org.b.c_2.a returns for that string.
 */
package org.b.a;

import java.io.ObjectStreamException;
import java.io.Serializable;

abstract class d
  implements Serializable, org.b.b_2
{
  private static final long serialVersionUID = 7535258609338176893L;
  protected String b;
  
  d() {}
  
  public String a()
  {
    return b;
  }
  
  protected Object readResolve()
    throws ObjectStreamException
  {
    return org.b.c_2.a(a());
  }
}
