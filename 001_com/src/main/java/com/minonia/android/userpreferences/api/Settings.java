/*
 * Gson model holding one integer, selectedNetworkType, for user preference settings. Equality and
 * the hash code come directly from that integer.
 */
package com.minonia.android.userpreferences.api;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Settings {

    @SerializedName("selectedNetworkType")
    private int selectedNetworkType;

    public Settings() {
        // Mask 1 forces the type to 0, so a new Settings holds the same value that
        // setSelectedNetworkType(true) stores.
        this(0, 1);
    }

    public final void setSelectedNetworkType(boolean wifiOnly) {
        // The mapping is inverted: wifiOnly true stores 0 and wifiOnly false stores 1.
        this.selectedNetworkType = !wifiOnly ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("settings [selectedNetworkType = ").append(this.selectedNetworkType).append(']').toString();
    }

    /**
     * Bit 1 of {@code defaultsMask} makes the network type default to 0.
     */
    public Settings(int selectedNetworkType, int defaultsMask) {
        this.selectedNetworkType = (defaultsMask & 1) != 0 ? 0 : selectedNetworkType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            return (obj instanceof Settings) && this.selectedNetworkType == ((Settings) obj).selectedNetworkType;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.selectedNetworkType;
    }
}
