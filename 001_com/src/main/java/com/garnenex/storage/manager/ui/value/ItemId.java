/*
 * Wraps an int as a value object: two ItemIds are equal when their ints match, and the int itself
 * serves as the hash code.
 */
package com.garnenex.storage.manager.ui.value;

public class ItemId {
  public final int value;

  public ItemId(int value) {
    this.value = value;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemId)) return false;
    ItemId that = (ItemId) o;
    return value == that.value;
  }

  @Override public int hashCode() {
    return value;
  }
}
