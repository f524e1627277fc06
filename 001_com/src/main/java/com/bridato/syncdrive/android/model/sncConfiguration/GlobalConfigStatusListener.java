/*
 * Told whether a global config load finished ready or failed with an exception.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.bridato.syncdrive.android.model.ModelException;

public interface GlobalConfigStatusListener {

    void onConfigReady();

    void onConfigError(ModelException exception);
}
