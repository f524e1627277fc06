/*
 * Holds one JSON value, collageMaxPhotos, which defaults to 100; it has no getter, so it is read
 * from the public field.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class RealTimes {
    
    @SerializedName("collageMaxPhotos")
    public int collageMaxPhotos = 100;

    public void setCollageMaxPhotos(int maxPhotos) {
        collageMaxPhotos = maxPhotos;
    }
}
