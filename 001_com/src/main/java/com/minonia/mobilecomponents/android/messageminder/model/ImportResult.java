/*
 * Gson model of one import result; Gson fills all five fields, but only id can be read through a
 * method.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json message import result object
 *
 */
public class ImportResult {
    @SerializedName("correlationId")
    private String correlationId;
    /**
     * The package's model Error, which shadows java.lang.Error inside this package.
     */
    @SerializedName("error")
    private Error error;
    @SerializedName("id")
    private String id;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("status")
    private String status;

    public final String getId() {
        return this.id;
    }
}
