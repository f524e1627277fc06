package com.minonia.android.settings.provider.dataclasses;

/**
 * The data class statistics behind DataclassesProvider; the members injector assigns it there.
 */
public interface DataClassStats {

    /**
     * Recounts the statistics of the given account, or of all accounts when it is null. The
     * default keeps the stored statistics as they are.
     */
    default void refresh(String accountName) {
    }
}
