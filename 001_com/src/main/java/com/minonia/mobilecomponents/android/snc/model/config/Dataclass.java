/*
 * Holds a pair of flags, enabled and selected, mapped from JSON by Gson; both are true by default.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Dataclass {

    /**
     * Because the class has an implicit no-arg constructor, Gson keeps these true defaults when a
     * key is absent from the JSON; only an explicit false clears them.
     */
    @SerializedName("enabled")
    private boolean enabled = true;
    @SerializedName("selected")
    private boolean selected = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Dataclass{");
        sb.append("enabled=").append(enabled);
        sb.append(", selected=").append(selected);
        sb.append('}');
        return sb.toString();
    }
}
