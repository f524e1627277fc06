package com.garvimex.android.avast.utils;

import android.os.Environment;

import com.avast.android.sdk.antivirus.partner.detection.Category;
import com.avast.android.sdk.antivirus.partner.detection.Classification;

import java.io.File;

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

    /**
     * Malware, a potentially unwanted program or a suspicious file is a finding to report; a clean
     * or inconclusive result is not.
     */
    public static boolean isMalware(Classification classification) {
        return classification == Classification.CLASSIFICATION_MALWARE
                || classification == Classification.CLASSIFICATION_PUP
                || classification == Classification.CLASSIFICATION_SUSPICIOUS;
    }

    /**
     * The directory scan covers the public Downloads directory, so it is available only while
     * that directory can be read.
     */
    public boolean isDirectoryScanAvailable() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return downloads.isDirectory() && downloads.canRead();
    }
}
