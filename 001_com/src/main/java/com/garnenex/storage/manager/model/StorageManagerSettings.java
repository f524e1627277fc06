/*
 * Read and write access to one integer position setting.
 */
package com.garnenex.storage.manager.model;

public interface StorageManagerSettings {
    void setPosition(int position);
    int getPosition();
}
