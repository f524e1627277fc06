/*
 * Database row for a named feature with two nullable flags, mapped to the table by
 * ClientFeatureAdapter.
 */
package com.garvimex.base.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ClientFeature extends BaseModel {
    public String name;
    /**
     * Boxed so a missing database value reads back as null; the three-argument constructor always
     * sets both flags.
     */
    public Boolean mdEnabled;
    public Boolean userEnabled;

    public ClientFeature() {
    }

    public ClientFeature(String name, boolean mdEnabled, boolean userEnabled) {
        this.name = name;
        this.mdEnabled = mdEnabled;
        this.userEnabled = userEnabled;
    }

    public static class DisallowedFeatureStatusException extends Exception {

    }
}
