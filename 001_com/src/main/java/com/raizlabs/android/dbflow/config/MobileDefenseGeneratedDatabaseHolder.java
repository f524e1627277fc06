package com.raizlabs.android.dbflow.config;

/**
 * The database holder of the earlier app's module, in the form DBFlow generates it. The module's
 * databases add their definitions here once their tables are in the build.
 */
public final class MobileDefenseGeneratedDatabaseHolder extends DatabaseHolder {
    public MobileDefenseGeneratedDatabaseHolder() {
    }
}
