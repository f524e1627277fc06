/*
 * Represents one row of the `metrics` table: a named string value with optional extras, a creation
 * date, a sync flag, a type and an app id. SettingModelAdapter stores and loads it, and
 * SettingSerializer, registered through createObjectMapper, writes it to JSON.
 */
package com.garvimex.diagnostic.data.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.CustomObjectMapper;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * Metric entry stored in the metrics table.
 */
public class Setting extends BaseModel {

    /**
     * Auto-incremented row ID.
     */
    public int rowId;

    /**
     * Metric name.
     */
    public String name;

    /**
     * Value as string.
     */
    public String value;

    /**
     * Extra info.
     */
    public String extras;

    // creation time of this entry
    public Date createdAt;

    /**
     * Stored as 1 or 0 in the synced column.
     */
    public boolean synced = false;

    public String type;

    public String appId;

    /**
     * The returned mapper writes Setting values through SettingSerializer instead of default bean
     * serialization.
     */
    public static ObjectMapper createObjectMapper() {
        ObjectMapper objectMapper = CustomObjectMapper.getDefault();
        SimpleModule module = new SimpleModule("Setting");
        module.addSerializer(Setting.class, new SettingSerializer());
        objectMapper.registerModule(module);
        return objectMapper;
    }

    public Setting() {
    }

    /**
     * rowId stays 0 until an insert assigns it through the adapter's updateAutoIncrement.
     */
    public Setting(String n, String v, Date ca, String appId) {
        this();
        this.name = n;
        this.value = v;
        this.extras = null;
        this.createdAt = ca;
        this.type = "diagnostic";
        this.appId = appId;
    }

    public final int getRowId() {
        return rowId;
    }

    public final String getName() {
        return name;
    }
}
