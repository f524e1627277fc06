/*
 * Mutable setting record whose text starts empty, flags false and value zero.
 */
package com.garvimex.tools.data;

public final class SettingsState {
    public String name = "";
    public String detail = "";
    public boolean enabled;
    public boolean pinned;
    public int value;
}
