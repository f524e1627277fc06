/*
 * Base request holding only a name; BackupScheduler acts only on its MigrationRequest subclass.
 */
package com.garnenex.backup.migration;

public class NamedRequest {
    public final String name;

    public NamedRequest(String s) {
        this.name = s;
    }
}
