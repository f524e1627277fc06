/*
 * Holds the current BurgerConfig in a public field and returns it under the instance lock.
 */
package com.avast.android.burger.internal.config;

import com.avast.android.burger.BurgerConfig;

public class DefaultBurgerConfigProvider
  implements BurgerConfigProvider
{
  public BurgerConfig mConfig;
  
  public final synchronized BurgerConfig getConfig()
  {
    return this.mConfig;
  }
}
