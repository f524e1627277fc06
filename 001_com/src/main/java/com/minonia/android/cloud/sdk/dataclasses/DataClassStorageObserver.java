package com.minonia.android.cloud.sdk.dataclasses;

import org.jetbrains.annotations.NotNull;

/**
 * Describes the functionality which allows to observe changes on {@link DataClassStorage}.
 */
public interface DataClassStorageObserver {

    /**
     * Method invoked when cloud {@link DataClassStorage} gets changed.
     *
     * @param storage the changed {@link DataClassStorage}, could never be {@code null}.
     */
    void onStorageChanged(@NotNull DataClassStorage storage, long quotaSize, int usedItemCount);
}
