/*
 * Keeps one mutable int position, starting from the constructor value, as a storage manager
 * settings implementation.
 */
package com.garnenex.storage.manager.model;

public class PositionHolder implements StorageManagerSettings {
    private int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    @Override public void setPosition(int position) {
        this.position = position;
    }

    @Override public int getPosition() {
        return position;
    }
}
