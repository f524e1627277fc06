/*
 * Static slot shared across the process for the built component; it is null until assigned.
 */
package com.avast.android.burger.internal.dagger;

public class ComponentHolder {
  public static DaggerBurgerComponent component;
}
