/*
 * Holds one of two values, tagged by leftFlag. Instances come from the left and right factories,
 * which leave the other side null.
 */
package com.garnenex.base.util;

public class Either <L, R> {
    public final boolean leftFlag;
    public final L leftValue;
    public final R rightValue;

    protected Either(boolean leftFlag, L leftValue, R rightValue) {
        this.leftFlag = leftFlag;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public boolean isLeft() {
        return leftFlag;
    }

    /**
     * Returns the left value without checking isLeft, so on a right instance it gives null.
     */
    public L getLeftValue() {
        return leftValue;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            equal = true;
        } else if(other instanceof Either == false) {
            equal = false;
        } else {
            final Either that = (Either) other;
            if (this.leftFlag && that.leftFlag) {
                equal = this.leftValue.equals(that.leftValue);
            } else if(!this.leftFlag && !that.leftFlag) {
                equal = this.rightValue.equals(that.rightValue);
            } else {
                equal = false;
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes only the active side's value, using 0 for a null value, matching what equals
        // compares.
        int hash = 0;
        if(leftFlag) {
            if(leftValue != null) {
                hash = leftValue.hashCode();
            }
        } else {
            if(rightValue != null) {
                hash = rightValue.hashCode();
            }
        }

        return hash;
    }

    public static <Left, Right> Either<Left, Right> left(final Left leftValue) {
        return new Either<Left, Right>(true, leftValue, null);
    }

    public static <Left, Right> Either<Left, Right> right(final Right rightValue) {
        return new Either<Left, Right>(false, null, rightValue);
    }
}
