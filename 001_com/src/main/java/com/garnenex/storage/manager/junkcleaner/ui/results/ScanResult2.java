/*
 * Models the tab's display state as either Loading or Loaded. Loaded holds one Group for unused
 * apps and one for unused files. Each Group carries its SelectableItem list along with counts and
 * sizes supplied by the caller. Loading, Group and Loaded each override equals and hashCode over
 * their fields.
 */
package com.garnenex.storage.manager.junkcleaner.ui.results;

import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;

public interface ScanResult2 {
  /**
   * Has no fields, so every instance equals every other and all instances share the class's hash
   * code.
   */
  class Loading implements ScanResult2 {

    @Override
    public boolean equals(Object o) {
      return this == o || o instanceof Loading;
    }

    @Override
    public int hashCode() {
      return Loading.class.hashCode();
    }
  }

  /**
   * The counts, sizes and hasItems are stored as given, not derived from items. The presenter
   * passes items.size() as count and !items.isEmpty() as hasItems.
   */
  class Group<T> {
    public final List<SelectableItem<T>> items;
    public final int count;
    public final long totalSize;
    public final int selectedCount;
    public final long selectedSize;
    public final boolean hasItems;

    public Group(List<SelectableItem<T>> items, int count, long totalSize, int selectedCount, long selectedSize, boolean hasItems) {
      this.items = items;
      this.count = count;
      this.totalSize = totalSize;
      this.selectedCount = selectedCount;
      this.selectedSize = selectedSize;
      this.hasItems = hasItems;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Group)) return false;
      Group group = (Group) o;
      // Items are compared with List.equals. SelectableItem keeps Object identity equality, so two
      // Groups with separately built items are unequal even when every field matches.
      return items.equals(group.items) &&
          count == group.count &&
          totalSize == group.totalSize &&
          selectedCount == group.selectedCount &&
          selectedSize == group.selectedSize &&
          hasItems == group.hasItems;
    }

    @Override
    public int hashCode() {
      int result = items.hashCode();
      result = 31 * result + count;
      // Folds each 64-bit size into an int by XORing its high and low halves, the same scheme
      // Long.hashCode uses, before the usual multiply-by-31 combining step.
      result = 31 * result + (int) (totalSize ^ (totalSize >>> 32));
      result = 31 * result + selectedCount;
      result = 31 * result + (int) (selectedSize ^ (selectedSize >>> 32));
      result = 31 * result + (hasItems ? 1 : 0);
      return result;
    }
  }

  /**
   * totalCount, totalSize and hasSelection are stored as passed in. The presenter derives them by
   * adding the two groups' counts and sizes and by checking whether either group has a selected
   * entry.
   */
  class Loaded implements ScanResult2 {
    public final Group<UnusedApp> apps;
    public final Group<UnusedFile> files;
    public final int totalCount;
    public final long totalSize;
    public final boolean hasSelection;

    public Loaded(Group<UnusedApp> apps, Group<UnusedFile> files, int totalCount, long totalSize, boolean hasSelection) {
      this.apps = apps;
      this.files = files;
      this.totalCount = totalCount;
      this.totalSize = totalSize;
      this.hasSelection = hasSelection;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Loaded)) return false;
      Loaded loaded = (Loaded) o;
      return apps.equals(loaded.apps) &&
          files.equals(loaded.files) &&
          totalCount == loaded.totalCount &&
          totalSize == loaded.totalSize &&
          hasSelection == loaded.hasSelection;
    }

    @Override
    public int hashCode() {
      int result = apps.hashCode();
      result = 31 * result + files.hashCode();
      result = 31 * result + totalCount;
      result = 31 * result + (int) (totalSize ^ (totalSize >>> 32));
      result = 31 * result + (hasSelection ? 1 : 0);
      return result;
    }
  }
}
