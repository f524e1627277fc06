/*
 * Callback interface that reports a new index as a plain int.
 */
package com.garnenex.tips.ui;

public interface IndicatorListener {
    void onIndexChanged(int index);
}
