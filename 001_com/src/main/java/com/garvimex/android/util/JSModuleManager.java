/*
 * Emits an event by name with a params object; both arguments are declared non-null.
 */
package com.garvimex.android.util;

import org.jetbrains.annotations.NotNull;

public interface JSModuleManager {
  void emitEvent(@NotNull String eventName, @NotNull Object params);
}
