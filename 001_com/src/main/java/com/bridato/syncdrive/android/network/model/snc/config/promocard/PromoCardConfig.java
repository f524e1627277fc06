/*
 * Holds the "promoCard" JSON array, which Gson turns into a list of PromoCard objects; the field
 * stays null when the key is missing, with no empty-list fallback.
 */
package com.bridato.syncdrive.android.network.model.snc.config.promocard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoCardConfig {

    @SerializedName("promoCard")
    public List<PromoCard> promoCard;

    public void setPromoCard(List<PromoCard> promoCard) {
        this.promoCard = promoCard;
    }

    @Override
    public String toString() {
        return "PromoCardConfig{" + "promoCard=" + promoCard + '}';
    }
}
