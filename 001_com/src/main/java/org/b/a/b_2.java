/*
 * A shared instance is kept in the constant a, the constructor is protected, and a() always
 * returns "NOP".
 */
package org.b.a;

public class b_2
  extends a_2
{
  private static final long serialVersionUID = -517220405410904473L;
  public static final b_2 a = new b_2();
  
  protected b_2() {}
  
  public String a()
  {
    return "NOP";
  }
}
