package com.avast.android.sdk.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.sdk.billing.model.License;

import java.util.Collection;

/**
 * Allows to pick a license from all available licenses.
 */
public interface LicensePicker {

    /**
     * Pick a license from available licenses
     *
     * @return License object or null
     */
    @Nullable
    License pick(@NonNull Collection<License> licenses);

}
