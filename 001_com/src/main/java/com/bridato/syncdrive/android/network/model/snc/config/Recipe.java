/*
 * Describes one named output format by width, height and MIME type, read from JSON; Salt keeps a
 * list of these. The class is Serializable, so instances can also pass through Java serialization.
 * Every field starts unset, with null for the strings and 0 for width and height, until JSON or a
 * setter fills it.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Recipe implements Serializable{
    
    @SerializedName("name")
    public String name;
    
    /**
     * Width and height are plain ints with no range check, so a recipe missing either key reports
     * 0.
     */
    @SerializedName("width")
    public int width;
    
    @SerializedName("height")
    public int height;
    
    @SerializedName("mimeType")
    public String mimeType;

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }
    
    @Override
    public String toString(){
        return 
            "Recipe [" +
            "name = "       + name       + ", " +
            "width = "      + width      + ", " +
            "height = "     + height     + ", " +
            "mimeType = "   + mimeType   +
            "]";
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
