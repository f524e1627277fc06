/*
 * Holds one promo card entry, a key and its display text, as read by Gson; PromoCardConfig carries
 * a list of these.
 */
package com.bridato.syncdrive.android.network.model.snc.config.promocard;

import com.google.gson.annotations.SerializedName;

public class PromoCard {

    @SerializedName("key")
    public String key;

    @SerializedName("text")
    public String text;

    public void setKey(String key) {
        this.key = key;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Values are wrapped in single quotes, so a null prints as 'null'.
        return "PromoCard{" + "key='" + key + '\'' + ", text='" + text + '\'' + '}';
    }
}
