/*
 * Declares no methods, so it puts no contract on RandomAccessFileFactoryImpl.
 */
package com.bridato.syncdrive.android.model.util;

public interface RandomAccessFileFactory {

}
