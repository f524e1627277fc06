package com.minonia.android.settings.provider.dataclasses;

/**
 * Declares no methods. The members injector assigns it into DataclassesProvider.
 */
public interface DataClassStats {
}
