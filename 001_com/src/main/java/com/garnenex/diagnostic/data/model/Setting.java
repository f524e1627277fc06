/*
 * Holds one name/value record with optional JSON extras, a creation date, a type label and a
 * synced flag, and extends DBFlow's BaseModel so it can be persisted. The static factory builds
 * "diagnostic" records, packing magnitude and unit into extras, while the remaining members are
 * plain getters and setters with no validation.
 */
package com.garnenex.diagnostic.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * A device setting or diagnostic metric, stored in the settings table (see Setting_Table) until it
 * is synced. sha1 holds the component that reported a setting.
 */
public class Setting extends BaseModel {
    /**
     * Neither constructor sets id, so it stays 0 until setId is called.
     */
    private int id;
    private String name;
    private String value;
    private String extras;
    private Date createdAt;
    /**
     * Starts false from both constructors; only setSynced changes it.
     */
    private boolean synced;
    private String type;
    private String sha1;

    public Setting() {
    }

    /**
     * Stores every argument as given, nulls included, and leaves id at 0 and synced false.
     */
    public Setting(String name, String value, String sha1, Date createdAt, String type, String extras) {
        this.name = name;
        this.value = value;
        this.sha1 = sha1;
        this.createdAt = createdAt;
        this.type = type;
        this.extras = extras;
    }

    /**
     * A "diagnostic" metric; magnitude and unit, when given, go into extras as a JSON object.
     */
    public static Setting makeDiagnosticMetric(String name, String value, String magnitude, String unit, Date createdAt) {
        String extras = null;
        // When both are null, extras stays null rather than becoming an empty JSON object.
        if (magnitude != null || unit != null) {
            try {
                JSONObject json = new JSONObject();
                // putOpt skips null values, so magnitude "5" with unit null gives
                // {"magnitude":"5"} with no unit key.
                json.putOpt("magnitude", magnitude);
                json.putOpt("unit", unit);
                extras = json.toString();
            } catch (JSONException e) {
                // On a JSON failure the metric is still built, just without extras.
                extras = null;
            }
        }
        // Diagnostic metrics always carry a null sha1.
        return new Setting(name, value, null, createdAt, "diagnostic", extras);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean getSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }
}
