/*
 * Classifies the device from its Build brand and model, lowercased with Locale.US so the result
 * does not depend on the user's locale.
 */
package com.garnenex.base.data.device;

import com.garnenex.common.provider.BuildProvider;

import java.util.Locale;

public class DeviceTypeChecker {

    private BuildProvider buildProvider = BuildProvider.Factory.create();

    private static final String[] BLACKBERRY_MODELS = new String[]{
            "classic",
            "leap",
            "passport",
            "q10",
            "q5",
            "z10",
            "z3",
            "z30",
            "p9982",
            "p9983",
            "porsche"
    };

    public boolean isBlackBerry(){
        boolean result = false;
        String model;
        // A true result needs a brand containing blackberry and a model containing one of the
        // listed codes as a substring, so BlackBerry Q10 matches through q10.
        if (buildProvider.getBrand().toLowerCase(Locale.US).contains("blackberry")) {
            for (String code : BLACKBERRY_MODELS) {
                model = buildProvider.getModel().toLowerCase(Locale.US);
                if (model.contains(code)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isAmazon(){
        String amazon = "kindle";
        // Any brand containing kindle counts as Amazon.
        return buildProvider.getBrand().toLowerCase(Locale.US).contains(amazon);
    }
}
