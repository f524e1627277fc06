/*
 * Stores the product id in preferences and reads it back, falling back to an id derived from the
 * package name. Saving also re-initialises analytics so the new id is used.
 */
package com.garnenex.base.analytics;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.lean.LeanServices;

public class ProductIdStore {

    public ProductIdStore(Context context) {
        // Keeps the application context rather than the caller's, so the store does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
    }

    public void saveProductId(String productId){
        PreferenceHelper pref;
        pref = new PreferenceHelper(context);
        pref.setString("product_id",productId);

        // re-initialise analytics with the new product id
        LeanServices.initAnalytics(context);
    }

    public String getProductId() {
        PreferenceHelper pref;
        pref = new PreferenceHelper(context);
        return pref.getString("product_id", buildDefaultProductId());
    }

    private String buildDefaultProductId() {
        String pmListener = context.getPackageName();
        // Example: com.example.app becomes com.example.app.android, while a name containing
        // ".android" anywhere is returned unchanged.
        return pmListener.contains(".android") ? pmListener : pmListener + ".android";
    }

    private Context context;
}
