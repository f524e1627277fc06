/*
 * Holds the promo card list that Gson reads from the key promoCard. The getter returns an empty
 * list when that key was absent and the field is null. toString prints the raw field, so it shows
 * null in that case.
 */
package com.minonia.mobilecomponents.android.snc.model.config.promocard;

import com.bridato.syncdrive.android.network.model.snc.config.promocard.PromoCard;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PromoCardConfig {

    @SerializedName("promoCard")
    private List<PromoCard> promoCard;

    public List<PromoCard> getPromoCard() {
        return promoCard != null ? promoCard : Collections.<PromoCard>emptyList();
    }

    public void setPromoCard(List<PromoCard> promoCard) {
        this.promoCard = promoCard;
    }

    @Override
    public String toString() {
        return "PromoCardConfig{" +
                "promoCard=" + promoCard +
                '}';
    }
}
