/*
 * Plain mutable Resolution whose equality and hash depend only on width and height.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public class ResolutionBase implements Resolution {

    private long width;
    private long height;

    public ResolutionBase(long width, long height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setHeight(long height) {
        this.height = height;
    }

    @Override
    public void setWidth(long width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a subclass with the same size is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        ResolutionBase that = (ResolutionBase) o;

        if (width != that.width) return false;
        return height == that.height;

    }

    @Override
    public long getHeight() {
        return height;
    }

    @Override
    public long getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of each long. For example, 1280 by 720 gives 31 * 1280 +
        // 720 = 40400. Changing a size alters the hash, so an instance should not be changed while
        // it sits in a hashed collection.
        int result = (int) (width ^ (width >>> 32));
        result = 31 * result + (int) (height ^ (height >>> 32));
        return result;
    }
}
