/*
 * Adds a toString built from the class name and a() in parentheses. For the b_2 subclass, for
 * example, it gives "org.b.a.b_2(NOP)".
 */
package org.b.a;

public abstract class a_2
  extends d
  implements org.b.b_2
{
  private static final long serialVersionUID = 9044267456635152283L;
  
  public String toString()
  {
    return getClass().getName() + "(" + a() + ")";
  }
}
