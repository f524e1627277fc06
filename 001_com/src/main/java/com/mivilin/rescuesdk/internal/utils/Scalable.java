/*
 * Implemented by types that expose a ViewScaler for adjusting their scale.
 */
package com.mivilin.rescuesdk.internal.utils;

public interface Scalable {
    ViewScaler getViewScaler();
}
