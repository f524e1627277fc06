package com.garvimex.android.avast.utils;

import com.avast.android.sdk.antivirus.partner.detection.Category;

public class AvastUtils {

    /**
     * PUP, joke and tool detections count as unwanted. Null and every other category return false.
     */
    public static boolean isUnwantedCategory(Category category) {
        if (category == null) {
            return false;
        }
        return category.compareTo(Category.CATEGORY_PUP) == 0
                || category.compareTo(Category.CATEGORY_JOKE) == 0
                || category.compareTo(Category.CATEGORY_TOOL) == 0;
    }
}
