/*
 * Immutable boolean wrapper whose equality and hash depend only on the wrapped value, so any two
 * Flag(true) instances are equal.
 */
package com.garnenex.tmobile.value;

public class Flag {

    public final boolean value;

    public Flag(boolean enabled){
        this.value = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof Flag)) return false;
        Flag other = (Flag) o;
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return value ? 1 : 0;
    }
}
