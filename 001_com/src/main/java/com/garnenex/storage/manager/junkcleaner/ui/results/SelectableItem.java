package com.garnenex.storage.manager.junkcleaner.ui.results;

import android.graphics.drawable.Drawable;

/**
 * Holds a value, its icon and its selection flag in final fields; it does not override equals, so
 * instances compare by identity.
 */
public class SelectableItem<T> {
  public final T item;
  public final Drawable icon;
  public final boolean selected;

  public SelectableItem(T item, boolean selected, Drawable icon) {
    this.item = item;
    this.selected = selected;
    this.icon = icon;
  }
}
