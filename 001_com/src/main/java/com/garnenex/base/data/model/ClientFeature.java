/*
 * Maps one row of the client_features table, keyed by the feature name, with three nullable
 * Boolean flags that ORMLite reads from their columns. Identity is the name alone: two instances
 * with the same name but different flags are equal and hash alike.
 */
package com.garnenex.base.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.base.data.dao.ClientFeatureDao;

@DatabaseTable(tableName = "client_features", daoClass = ClientFeatureDao.class)
public class ClientFeature {


    /**
     * Primary key (id = true), so saving a second feature with the same name updates the existing
     * row instead of adding one.
     */
    @DatabaseField(columnName = "name", id = true)
    public String name;

    @DatabaseField(columnName = "md_enabled")
    public Boolean mdEnabled;

    @DatabaseField(columnName = "user_enabled")
    public Boolean userEnabled;

    @DatabaseField(columnName = "override_server")
    public Boolean overrideServer;

    /**
     * Column names for query builders. They must stay equal to the columnName values in the
     * annotations above.
     */
    public static final String
        COLUMN_NAME = "name",
        COLUMN_MD_ENABLED = "md_enabled",
        COLUMN_USER_ENABLED = "user_enabled",
        COLUMN_OVERRIDE_SERVER = "override_server"
    ;

    public static class DisallowedFeatureStatusException extends Exception {
    }


    public ClientFeature() {
    }

    /**
     * The shorter constructors fill userEnabled with true and, when it is not given,
     * overrideServer with false.
     */
    public ClientFeature(String name, boolean mdEnabled) {
        this(name, mdEnabled, true, false);
    }

    public ClientFeature(String name, boolean mdEnabled, boolean overrideServer) {
        this(name, mdEnabled, true, overrideServer);
    }

    public ClientFeature(String name, boolean mdEnabled, boolean userEnabled, boolean overrideServer) {
        this.name = name;
        this.mdEnabled = mdEnabled;
        this.userEnabled = userEnabled;
        this.overrideServer = overrideServer;
    }

    /**
     * Compares by name only, which needs a non-null name on this instance.
     */
    @Override
    public boolean equals(Object o) {
        return (this == o) || (o instanceof ClientFeature && name.equals(((ClientFeature) o).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
