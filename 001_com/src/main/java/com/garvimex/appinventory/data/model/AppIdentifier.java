package com.garvimex.appinventory.data.model;

/**
 * Names an app for classification either by its APK hash or by its package key; the other is
 * null.
 */
public final class AppIdentifier {
    public final String hash;
    public final String packageKey;

    public AppIdentifier(String hash, String packageKey) {
        this.hash = hash;
        this.packageKey = packageKey;
    }
}
