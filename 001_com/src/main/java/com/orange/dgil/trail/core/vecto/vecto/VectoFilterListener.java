/*
 * Callback that receives integer points while a filter runs and once it is applied.
 */
package com.orange.dgil.trail.core.vecto.vecto;

public abstract interface VectoFilterListener
{
  public abstract void onFilterProgress(int x, int y);
  
  public abstract void onFilterApplied(int x, int y);
}
