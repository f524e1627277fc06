/*
 * Gson model of a preference entry with two flags, enabled and selected, serialized under those
 * names. Its mask constructor lets callers fill in defaults, and the no-argument constructor uses
 * it to start both flags as true. Equality and the hash code depend only on the two flags.
 */
package com.minonia.android.userpreferences.api;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataClass {
    
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("selected")
    private boolean selected;

    /**
     * Bit 1 of {@code defaultsMask} makes enabled default to true, bit 2 does the same for selected.
     */
    public DataClass(boolean enabled, boolean selected, int defaultsMask) {
        this.enabled = (defaultsMask & 1) != 0 ? true : enabled;
        this.selected = (defaultsMask & 2) != 0 ? true : selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("DataClass{enabled=");
        builder.append(this.enabled);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append("}");
        return builder.toString();
    }

    public DataClass() {
        // Mask 3 sets both bits, so both false arguments are ignored and both flags start as true.
        // For example, new DataClass() equals new DataClass(true, true, 0).
        this(false, false, 3);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof DataClass) {
                DataClass dataClass = (DataClass) obj;
                if (this.enabled == dataClass.enabled && this.selected == dataClass.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives each flag combination its own code: 0 when both are false, 1 for selected only, 31
        // for enabled only, 32 for both.
        return (this.enabled ? 1 : 0) * 31 + (this.selected ? 1 : 0);
    }
}
