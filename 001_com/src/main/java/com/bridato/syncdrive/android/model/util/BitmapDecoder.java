/*
 * Interface with no members, implemented by BufferedBitmapDecoder.
 */
package com.bridato.syncdrive.android.model.util;

public interface BitmapDecoder {
}
