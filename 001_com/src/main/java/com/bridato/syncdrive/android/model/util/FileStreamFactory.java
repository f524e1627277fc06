/*
 * Interface with no methods, implemented by FileStreamFactoryImpl.
 */
package com.bridato.syncdrive.android.model.util;

public interface FileStreamFactory {
}
