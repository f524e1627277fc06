package com.garnenex.nativeclaims.data.model;

import java.util.HashMap;

/**
 * Card entered on the credit card screen; sent to the claims chat as its payload.
 */
public class CreditCard {
    public final String name;
    public final String number;
    public final String expiration;
    public final String cvv;

    public CreditCard(String name, String number, String expiration, String cvv) {
        this.name = name;
        this.number = number;
        this.expiration = expiration;
        this.cvv = cvv;
    }

    public HashMap<String, String> toHashMap() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("number", number);
        map.put("expiration", expiration);
        map.put("cvv", cvv);
        return map;
    }
}
