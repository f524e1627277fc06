/*
 * Contract for a drawing tool that takes press, drag and release points as integer coordinates,
 * paints onto a Canvas, and can be started, stopped, activated or reset.
 */
package com.orange.dgil.trail.android.drawingtool;

import android.graphics.Canvas;

public abstract interface IDrawingTool
{
  public abstract void onStart();
  
  public abstract void onStop();
  
  public abstract void setActive(boolean active);
  
  public abstract void onPressAt(int x, int y);
  
  public abstract void onRelease();
  
  public abstract void draw(Canvas canvas);
  
  public abstract void onDragTo(int x, int y);
  
  public abstract void finishStroke();
  
  public abstract void reset();
}
