/*
 * Carries two flags, link and attachment, from JSON. Both default to false when a key is absent,
 * and with no accessors callers read the public fields.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class ShareAs {

    @SerializedName("link")
    public boolean link;

    @SerializedName("attachment")
    public boolean attachment;

    @Override
    public String toString(){
        return
                "ShareAs [" +
                        "link = "                    + link                    + ", " +
                        "attachment = "              + attachment              +
                        "]";
    }
}
