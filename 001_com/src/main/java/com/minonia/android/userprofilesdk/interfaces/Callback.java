/*
 * Reports how an operation ended; a failure's error code may be null.
 */
package com.minonia.android.userprofilesdk.interfaces;

import org.jetbrains.annotations.Nullable;

public interface Callback {
    void onSuccess();
    void onFailure(@Nullable Long errorCode);
}
