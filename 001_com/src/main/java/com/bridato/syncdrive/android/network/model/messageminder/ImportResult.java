/*
 * Outcome of importing one item as read by Gson: its id, parent id, status, correlation id and an
 * Error object.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

public class ImportResult {

    @SerializedName("id")
    public String id;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("status")
    public String status;
    @SerializedName("error")
    public Error error;
    @SerializedName("correlationId")
    public String correlationId;

    public String getId() {
        return id;
    }
}
